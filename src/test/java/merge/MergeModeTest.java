package merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.board2.BoardGestureListener;
import app.core.HeadlessGdx;
import app.desktop.DesktopLauncher;
import app.help.IslandFinishedDialog;
import app.help.NewLandmarkDialog;
import app.help.StorageDialog;
import app.merge.MergeContext;
import app.merge.MergeRoom;
import app.merge2.MergeProgress;
import app.player.PlayerProfile;
import app.ui.grid.GridActor;
import app.ui.merge.Producer;
import cn.lorrolix.GoodsSortGame;
import cn.lorrolix.screens.MainScreen;
import game.merge.ElementMergeRunnable;

/** Island 1 of merge mode, entered from the home page's board as the hub screen builds it. */
public class MergeModeTest {
	private static GoodsSortGame game;
	private MainScreen screen;
	private MergeContext context;
	private MergeRoom room;
	private BoardGestureListener gestures;

	@BeforeClass
	public static void startGame() {
		HeadlessGdx.start();
		PlayerProfile.getInstance().playerData.newPlayer.set(false);
		game = new GoodsSortGame(new DesktopLauncher());
		game.create();
	}

	/** A fresh island 1 on the home page, entered by a tap on its board. */
	@Before
	public void enterIsland1() {
		MergeProgress.getRoomPreferences(1).clear();
		MergeProgress.getRoomPreferences(1).flush();
		MergeProgress.getInstance().state.produceSeq.set(1).flush();
		MergeProgress.getInstance().state.finishedRoom.set(0).flush();
		MergeProgress.getInstance().state.storageCapacity.set(4).flush();
		game.setScreen(MainScreen.class);
		screen = (MainScreen) game.getCurrScreen();
		screen.mainPage.rebuildBoard(1);
		context = screen.mainPage.board.controller;
		room = context.room;
		gestures = boardListener();
		gestures.tap(null, 0, 0, 1, 0);
		assertTrue(room.merging);
	}

	private BoardGestureListener boardListener() {
		for (EventListener l : context.board.getProducerBoard().getListeners()) {
			if (l instanceof BoardGestureListener) {
				return (BoardGestureListener) l;
			}
		}
		return null;
	}

	private void act(float seconds) {
		Stage stage = screen.getStage();
		for (float t = 0; t < seconds; t += 0.05f) {
			stage.act(0.05f);
		}
	}

	/** Drags the element on cell (fromX, fromY) and drops it over cell (toX, toY). */
	private void drag(int fromX, int fromY, int toX, int toY) {
		GridActor from = room.findElement(fromX, fromY);
		Vector2 start = cellCenter(fromX, fromY);
		gestures.touchDown(null, start.x, start.y, 0, 0);
		Vector2 end = cellCenter(toX, toY);
		from.moveBy(end.x - start.x, end.y - start.y);
		gestures.touchUp(null, end.x, end.y, 0, 0);
		act(1f);
	}

	private Vector2 cellCenter(int x, int y) {
		for (Actor ground : context.board.getProducerBoard().getChildren()) {
			if (ground.getName() != null && ground.getName().equals("ground_" + x + "_" + y)) {
				return new Vector2(ground.getX() + ground.getWidth() / 2, ground.getY() + ground.getHeight() / 2);
			}
		}
		throw new AssertionError("no cell " + x + "," + y);
	}

	private <T extends Actor> T onStage(Class<T> type) {
		for (Actor actor : screen.getStage().getActors()) {
			if (type.isInstance(actor)) {
				return type.cast(actor);
			}
		}
		return null;
	}

	@Test
	public void island1IsBuiltFromItsMapAndConfig() {
		assertEquals(16, room.producers.size());
		assertEquals(5, room.elements.size());
		assertEquals("wood2", room.findElement(0, 3).tile.code);
		assertNotNull(room.findElement(3, 3).covering);
		assertEquals(2, room.producerMap.size());
		assertEquals(1, context.producerBoard.producers.size());
	}

	@Test
	public void aTapOnTheHintedElementSendsItToTheCellThatWantsIt() {
		assertEquals(room.findElement(0, 3), room.hintPair.first);
		Vector2 at = cellCenter(0, 3);
		gestures.touchDown(null, at.x, at.y, 0, 0);
		gestures.touchUp(null, at.x, at.y, 0, 0);
		act(1f);
		assertNull(room.findElement(0, 3));
		assertEquals("wood2", room.findElement(1, 3).tile.code);
	}

	@Test
	public void twoEqualElementsMergeIntoTheNextGradeAndReleaseTheCloudBeside() {
		context.board.spawnItem(3, 2, room.mergeHelper.findByName("wood1"));
		context.board.spawnItem(3, 1, room.mergeHelper.findByName("wood1"));
		drag(3, 1, 3, 2);
		assertNull(room.findElement(3, 1));
		assertEquals("wood2", room.findElement(3, 2).tile.code);
		assertNull(room.findElement(3, 3).covering);
	}

	@Test
	public void aProducerTapSpendsOneEnergyAndMakesAnElement() {
		PlayerProfile.getInstance().playerData.energy.set(5).flush();
		Producer producer = context.producerBoard.producers.get(0);
		int stock = producer.storedCount.get();
		click(producer);
		assertEquals(4, PlayerProfile.getInstance().getEnergy());
		assertEquals(6, room.elements.size());
		assertEquals(stock - 1, producer.storedCount.get());
	}

	@Test
	public void anEmptyProducerRefillsAfterItsWait() {
		Producer producer = context.producerBoard.producers.get(0);
		producer.storedCount.set(0);
		producer.lastProduceTime.set(System.currentTimeMillis() - 61000L);
		act(0.1f);
		assertEquals(10, producer.storedCount.get());
	}

	@Test
	public void withoutEnergyAProducerOffersEnergyForCoins() {
		PlayerProfile.getInstance().playerData.energy.set(0).flush();
		PlayerProfile.getInstance().playerData.coins.set(25).flush();
		click(context.producerBoard.producers.get(0));
		app.help.BuyEnergyDialog dialog = onStage(app.help.BuyEnergyDialog.class);
		click(dialog.buyButton);
		assertEquals(30, PlayerProfile.getInstance().getEnergy());
		assertEquals(15, PlayerProfile.getInstance().getCoins());
	}

	@Test
	public void anElementPutIntoStorageComesBackOut() {
		GridActor wood2 = room.findElement(0, 3);
		gestures.touchDown(null, cellCenter(0, 3).x, cellCenter(0, 3).y, 0, 0);
		Vector2 storage = context.storageBar.localToActorCoordinates(context.board.getProducerBoard(),
				new Vector2(context.storageBar.getWidth() / 2, context.storageBar.getHeight() / 2));
		Vector2 center = wood2.localToActorCoordinates(context.board.getProducerBoard(),
				new Vector2(wood2.getWidth() / 2, wood2.getHeight() / 2));
		wood2.moveBy(storage.x - center.x, storage.y - center.y);
		gestures.touchUp(null, 0, 0, 0, 0);
		assertEquals(4, room.elements.size());
		assertEquals("wood2", MergeProgress.getInstance().getFinishedGroups().get(0));

		click(context.storageBar);
		StorageDialog dialog = onStage(StorageDialog.class);
		click(storedItem(dialog.contentGroup));
		assertEquals(5, room.elements.size());
		assertTrue(MergeProgress.getInstance().getFinishedGroups().isEmpty());
	}

	@Test
	public void finishingTheGroupsBuildsLandmarksThenFinishesTheIsland() {
		context.board.spawnItem(2, 2, room.mergeHelper.findByName("wood3"));
		new ElementMergeRunnable(context.board.getTutorial()).run();
		act(0.5f);
		assertNotNull(onStage(NewLandmarkDialog.class));
		act(2.5f);
		assertNull(onStage(NewLandmarkDialog.class));
		assertNull(onStage(IslandFinishedDialog.class));

		context.board.spawnItem(1, 3, room.mergeHelper.findByName("wood2"));
		context.board.spawnItem(2, 3, room.mergeHelper.findByName("wood2"));
		new ElementMergeRunnable(context.board.getTutorial()).run();
		act(0.5f);
		assertEquals("hut", room.findElement(2, 3).tile.code);
		act(2.5f);
		IslandFinishedDialog finished = onStage(IslandFinishedDialog.class);
		assertNotNull(finished);
		assertEquals(1, MergeProgress.getInstance().state.finishedRoom.get());
	}

	@Test
	public void leavingAndEnteringAgainKeepsTheBoard() {
		drag(0, 0, 1, 0);
		click(screen.mainPage.board.findActor("btnClose"));
		assertFalse(room.merging);
		screen.mainPage.rebuildBoard(1);
		MergeRoom again = screen.mainPage.board.getModel();
		assertEquals(4, again.elements.size());
		assertEquals("wood2", again.findElement(1, 0).tile.code);
		assertNotNull(again.findElement(3, 3).covering);
	}

	@Test
	public void aTapOnCashCollectsItsCoins() {
		PlayerProfile.getInstance().playerData.coins.set(0).flush();
		Vector2 cash = cellCenter(3, 0);
		gestures.touchDown(null, cash.x, cash.y, 0, 0);
		gestures.touchUp(null, cash.x, cash.y, 0, 0);
		assertNull(room.findElement(3, 0));
		assertEquals(10, PlayerProfile.getInstance().getCoins());
	}

	@Test
	public void theHelpBookShowsTheElementsOfAGroup() {
		click(screen.mainPage.board.getUi().loaderSupplier);
		app.help.HelpBookDialog book = onStage(app.help.HelpBookDialog.class);
		assertEquals("Cash", book.getTitleLabel().getText().toString());
		book.showElementHelp(room.mergeHelper.findByName("wood1"));
		assertEquals("Wood", book.getTitleLabel().getText().toString());
	}

	@Test
	public void theIslandPickerAndTheArrowsMoveBetweenOpenIslands() {
		MergeProgress.getInstance().state.produceSeq.set(2).flush();
		click(screen.mainPage.board.booki);
		app.help.SelectRoomDialog picker = onStage(app.help.SelectRoomDialog.class);
		act(0.2f);
		for (EventListener l : minimap(picker, 2).getListeners()) {
			((app.help.RoomClickListener) l).clicked(null, 0, 0);
		}
		assertEquals(2, screen.mainPage.board.getModel().levelIndex);
		click(screen.mainPage.board.getUi().signalProvider);
		assertEquals(1, screen.mainPage.board.getModel().levelIndex);
	}

	@Test
	public void theToolbarOpensTheNextIslandOnceThisOneIsFinished() {
		MergeProgress.getInstance().state.finishedRoom.set(1).flush();
		PlayerProfile.getInstance().playerData.tripleLevels.set(10).flush();
		screen.mainPage.board.refreshButtons();
		click(screen.mainPage.board.getUi().contextProvider.getChildren().first());
		assertEquals(2, MergeProgress.getInstance().getProduceSeq());
		click(onStage(app.help.UnlockRoomDialog.class).closeButton);
		assertEquals(2, screen.mainPage.board.getModel().levelIndex);
	}

	private static app.ui.merge.RoomMinimap minimap(Actor actor, int index) {
		if (actor instanceof app.ui.merge.RoomMinimap && ((app.ui.merge.RoomMinimap) actor).chapterIndex == index) {
			return (app.ui.merge.RoomMinimap) actor;
		}
		if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group) {
			for (Actor child : ((com.badlogic.gdx.scenes.scene2d.Group) actor).getChildren()) {
				app.ui.merge.RoomMinimap found = minimap(child, index);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static StorageDialog.StorageItem storedItem(Actor actor) {
		if (actor instanceof StorageDialog.StorageItem && ((StorageDialog.StorageItem) actor).item != null) {
			return (StorageDialog.StorageItem) actor;
		}
		if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group) {
			for (Actor child : ((com.badlogic.gdx.scenes.scene2d.Group) actor).getChildren()) {
				StorageDialog.StorageItem item = storedItem(child);
				if (item != null) {
					return item;
				}
			}
		}
		return null;
	}

	private static void click(Actor actor) {
		Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStageX(at.x);
			event.setStageY(at.y);
			event.setPointer(0);
			event.setButton(0);
			actor.fire(event);
		}
	}
}
