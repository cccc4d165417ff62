/*
 * Each test starts from a fresh island 1. The setup resets the saved merge state: island 1's room
 * data, the produce sequence, the finished rooms, the storage capacity and the energy. It then
 * opens the hub, taps the merge button and closes any dialogs. Tests drive the stage like a
 * player, with clicks and with drag (touch down, drag, up, then one second of action) at cell
 * centres found by the ground actors' names. They then read the room's elements, the producers,
 * the profile counters and the dialogs shown. The profile and MergeProgress outlive each test, so
 * the reset must run before every one.
 */
package merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.core.MenuStage.centre;
import static app.core.MenuStage.click;
import static app.core.MenuStage.inside;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.core.HeadlessGdx;
import app.core.MenuStage;
import app.help.IslandFinishedDialog;
import app.help.NewLandmarkDialog;
import app.help.StorageDialog;
import app.merge.MergeContext;
import app.merge.MergeRoom;
import app.merge2.MergeProgress;
import app.ui.grid.GridActor;
import app.player.PlayerProfile;
import app.ui.merge.Producer;
import cn.lorrolix.GoodsSortGame;
import cn.lorrolix.screens.MainScreen;

/**
 * Island 1 of merge mode, entered from the hub's home page by its merge button, played with the
 * pointer on the stage.
 */
public class MergeModeTest {
	/**
	 * Made once for the class; each test only sets a new MainScreen on it.
	 */
	private static GoodsSortGame game;
	private MainScreen screen;
	/**
	 * Taken afresh in each setup from the home page's board; room is the model the asserts read.
	 */
	private MergeContext context;
	private MergeRoom room;

	@BeforeClass
	public static void startGame() {
		HeadlessGdx.start();
		PlayerProfile.getInstance().playerData.newPlayer.set(false);
		game = MenuStage.newGame();
	}

	/** A fresh island 1 on the home page, entered by its merge button. */
	@Before
	public void enterIsland1() {
		// Island 1's saved board is emptied, so entering builds it again from its map and config,
		// as island1IsBuiltFromItsMapAndConfig checks.
		MergeProgress.getRoomPreferences(1).clear();
		MergeProgress.getRoomPreferences(1).flush();
		MergeProgress.getInstance().state.produceSeq.set(1).flush();
		MergeProgress.getInstance().state.finishedRoom.set(0).flush();
		MergeProgress.getInstance().state.storageCapacity.set(4).flush();
		// 30 is the base the energy asserts count from, e.g. 29 after one producer tap.
		PlayerProfile.getInstance().playerData.energy.set(30).flush();
		game.setScreen(MainScreen.class);
		screen = (MainScreen) game.getCurrScreen();
		click(screen.mainPage.mergeButton);
		// Half a second lets entering finish; closing the dialogs it may have opened then leaves
		// the board free to take taps.
		act(0.5f);
		MenuStage.closeDialogs(screen.getStage());
		context = screen.mainPage.board.controller;
		room = context.room;
		// merging is the flag the leave test later sees drop to false.
		assertTrue(room.merging);
	}

	private void act(float seconds) {
		MenuStage.act(screen.getStage(), seconds);
	}

	/** Presses the pointer on the stage point from, moves it to to and lifts it there. */
	private void drag(Vector2 from, Vector2 to) {
		Stage stage = screen.getStage();
		// stageToScreenCoordinates changes the vector it gets, so copies keep the callers' points
		// intact; finishingTheGroups… reuses b and d after dragging them.
		Vector2 down = stage.stageToScreenCoordinates(from.cpy());
		Vector2 up = stage.stageToScreenCoordinates(to.cpy());
		// Pointer 0 and button 0. Because touchDragged goes to the target, dragging a cell onto
		// itself acts as a tap, which the hint and cash tests use.
		stage.touchDown((int) down.x, (int) down.y, 0, 0);
		stage.touchDragged((int) up.x, (int) up.y, 0);
		stage.touchUp((int) up.x, (int) up.y, 0, 0);
		// One second lets moves, merges and their rewards settle before any assert.
		act(1f);
	}

	/** The stage point at the centre of cell (x, y). */
	private Vector2 cell(int x, int y) {
		// A cell is the producer board's child named ground_x_y; a missing name throws, so a wrong
		// coordinate fails the test at once.
		for (Actor ground : context.board.getProducerBoard().getChildren()) {
			if (ground.getName() != null && ground.getName().equals("ground_" + x + "_" + y)) {
				return centre(ground);
			}
		}
		throw new AssertionError("no cell " + x + "," + y);
	}

	/** Taps the producer; gives the cell of the element it made. */
	private Vector2 produce() {
		click(context.producerBoard.producers.get(0));
		// The element just made is the last one in room.elements; aProducerTap… checks it lands at
		// index 5.
		GridActor made = room.elements.get(room.elements.size() - 1);
		return cell(made.gridX, made.gridY);
	}

	private <T extends Actor> T onStage(Class<T> type) {
		return MenuStage.find(screen.getStage(), type);
	}

	@Test
	public void island1IsBuiltFromItsMapAndConfig() {
		assertEquals(16, room.producers.size());
		// Island 1 starts with 5 elements, among them wood2 at (0,3) and a cloud (covering) over
		// (3,3).
		assertEquals(5, room.elements.size());
		assertEquals("wood2", room.findElement(0, 3).tile.code);
		assertNotNull(room.findElement(3, 3).covering);
		assertEquals(2, room.producerMap.size());
		assertEquals(1, context.producerBoard.producers.size());
	}

	@Test
	public void aTapOnTheHintedElementSendsItToTheCellThatWantsIt() {
		assertEquals(room.findElement(0, 3), room.hintPair.first);
		// Same start and end cell: a tap on the hinted wood2, which moves to (1,3).
		drag(cell(0, 3), cell(0, 3));
		assertNull(room.findElement(0, 3));
		assertEquals("wood2", room.findElement(1, 3).tile.code);
	}

	@Test
	public void twoEqualElementsMergeIntoTheNextGradeAndReleaseTheCloudBeside() {
		// This drag only moves the element from (0,0) to (3,2); the cloud at (3,3) stays until the
		// next drag merges an equal element there.
		drag(cell(0, 0), cell(3, 2));
		assertNotNull(room.findElement(3, 3).covering);
		drag(cell(1, 0), cell(3, 2));
		assertNull(room.findElement(1, 0));
		assertEquals("wood2", room.findElement(3, 2).tile.code);
		assertNull(room.findElement(3, 3).covering);
	}

	@Test
	public void aProducerTapSpendsOneEnergyAndMakesAnElement() {
		Producer producer = context.producerBoard.producers.get(0);
		int stock = producer.storedCount.get();
		click(producer);
		// One tap: energy 30 to 29, elements 5 to 6, stock down by one.
		assertEquals(29, PlayerProfile.getInstance().getEnergy());
		assertEquals(6, room.elements.size());
		assertEquals("wood1", room.elements.get(5).tile.code);
		assertEquals(stock - 1, producer.storedCount.get());
	}

	@Test
	public void anEmptyProducerRefillsAfterItsWait() {
		// Arguments are evaluated left to right, so the first element made is the one dragged.
		// Four are merged in pairs; with the six that follow, the ten taps empty the store, which
		// the refill brings back to 10.
		drag(produce(), produce());
		drag(produce(), produce());
		for (int i = 0; i < 6; i++) {
			produce();
		}
		Producer producer = context.producerBoard.producers.get(0);
		assertEquals(0, producer.storedCount.get());
		// the wait itself, a minute of the clock, is set
		producer.lastProduceTime.set(System.currentTimeMillis() - 61000L);
		// One short act is enough for the producer to see the minute has passed.
		act(0.1f);
		assertEquals(10, producer.storedCount.get());
	}

	@Test
	public void withoutEnergyAProducerOffersEnergyForCoins() {
		// With no energy the tap opens BuyEnergyDialog; buying gives 30 energy for 10 coins, 25 to
		// 15.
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
		// Storing removes the element from the board, 5 to 4, and lists its code first in
		// getFinishedGroups.
		drag(cell(0, 3), centre(context.storageBar));
		assertEquals(4, room.elements.size());
		assertEquals("wood2", MergeProgress.getInstance().getFinishedGroups().get(0));

		click(context.storageBar);
		StorageDialog dialog = onStage(StorageDialog.class);
		// The filled slot is the StorageItem whose item is set; tapping it puts the element back,
		// 4 to 5, and empties the list.
		click(inside(dialog.contentGroup, StorageDialog.StorageItem.class, item -> item.item != null));
		assertEquals(5, room.elements.size());
		assertTrue(MergeProgress.getInstance().getFinishedGroups().isEmpty());
	}

	@Test
	public void finishingTheGroupsBuildsLandmarksThenTheToolbarOpensTheNextIsland() {
		PlayerProfile.getInstance().playerData.tripleLevels.set(10).flush();
		// Four wood1 from the producer: a+b and c+d merge into wood2 at b and d, (0,0)+(1,0) into
		// wood2 at (1,0), and that onto b into wood3.
		Vector2 a = produce(), b = produce(), c = produce(), d = produce();
		drag(a, b);
		drag(c, d);
		drag(cell(0, 0), cell(1, 0));
		drag(cell(1, 0), b);
		// wood3's merge reward, cash1, comes where the dragged wood2 was.
		assertEquals("cash1", room.findElement(1, 0).tile.code);
		// wood3 set at (2,2) builds a landmark; its dialog is gone after 2.5 s and the island is
		// not yet finished.
		drag(b, cell(2, 2));
		assertEquals("wood3", room.findElement(2, 2).tile.code);
		assertNotNull(onStage(NewLandmarkDialog.class));
		act(2.5f);
		assertNull(onStage(NewLandmarkDialog.class));
		assertNull(onStage(IslandFinishedDialog.class));

		drag(cell(0, 3), cell(1, 3));
		// The wood2 at d dropped on (2,3) gives the hut; after 2.5 s the island is finished and
		// finishedRoom is 1.
		drag(d, cell(2, 3));
		assertEquals("hut", room.findElement(2, 3).tile.code);
		act(2.5f);
		assertNotNull(onStage(IslandFinishedDialog.class));
		assertEquals(1, MergeProgress.getInstance().state.finishedRoom.get());
		MenuStage.closeDialogs(screen.getStage());
		// The toolbar's first child opens the next island: produce sequence 2, and once
		// UnlockRoomDialog is closed the board shows level 2.
		click(screen.mainPage.board.getUi().contextProvider.getChildren().first());
		assertEquals(2, MergeProgress.getInstance().getProduceSeq());
		click(onStage(app.help.UnlockRoomDialog.class).closeButton);
		assertEquals(2, screen.mainPage.board.getModel().levelIndex);
	}

	@Test
	public void leavingAndEnteringAgainKeepsTheBoard() {
		// The merge leaves wood2 at (1,0) and 4 elements; the board read after re-entering must
		// still hold those and the cloud.
		drag(cell(0, 0), cell(1, 0));
		click(screen.mainPage.board.findActor("btnClose"));
		assertFalse(room.merging);
		game.setScreen(MainScreen.class);
		MergeRoom again = screen.mainPage.board.getModel();
		assertEquals(4, again.elements.size());
		assertEquals("wood2", again.findElement(1, 0).tile.code);
		assertNotNull(again.findElement(3, 3).covering);
	}

	@Test
	public void aTapOnCashCollectsItsCoins() {
		PlayerProfile.getInstance().playerData.coins.set(0).flush();
		// A tap on the cash at (3,0) removes it and pays 10 coins, counted from 0.
		drag(cell(3, 0), cell(3, 0));
		assertNull(room.findElement(3, 0));
		assertEquals(10, PlayerProfile.getInstance().getCoins());
	}

	@Test
	public void anEnergyElementsCoinsFlyToTheHudCoinItemAndAreCreditedOnce() {
		PlayerProfile.getInstance().playerData.coins.set(0).flush();
		// island 1 makes no energy1: it is put on the board
		click(context.board.spawnItem(2, 0, room.mergeHelper.findByName("energy1")));
		assertNull(room.findElement(2, 0));
		assertEquals(5, room.elements.size());
		// energy1 is worth 1 coin; it is credited when the coin reaches the HUD's coin item.
		assertEquals(0, PlayerProfile.getInstance().getCoins());
		// Two seconds let the coin reach the HUD, where it is credited once to the profile and the
		// CoinItem's count.
		act(2f);
		assertEquals(1, PlayerProfile.getInstance().getCoins());
		assertEquals(1, ((app.hud.item.CoinItem) screen.getStage().getRoot().findActor("MyCoinItem")).count);
	}

	@Test
	public void theHelpBookShowsTheElementsOfAGroup() {
		click(screen.mainPage.board.getUi().loaderSupplier);
		app.help.HelpBookDialog book = onStage(app.help.HelpBookDialog.class);
		// The book opens on Cash; the tab at index 2 shows Wood.
		assertEquals("Cash", book.getTitleLabel().getText().toString());
		click(book.getTabButtons().get(2));
		assertEquals("Wood", book.getTitleLabel().getText().toString());
	}

	@Test
	public void theIslandPickerAndTheArrowsMoveBetweenOpenIslands() {
		// Reuses the finishing test to open island 2 and stand on it.
		finishingTheGroupsBuildsLandmarksThenTheToolbarOpensTheNextIsland();
		act(0.5f);
		click(screen.mainPage.board.booki);
		app.help.SelectRoomDialog picker = onStage(app.help.SelectRoomDialog.class);
		act(0.2f);
		// a frame drawn: the picker's list scrolls to the island shown
		game.render();
		click(inside(picker, app.ui.merge.RoomMinimap.class, m -> m.chapterIndex == 1));
		// Picking chapter 1 shows level 1; the arrows then step forward to 2 and back to 1, each
		// given half a second to move.
		assertEquals(1, screen.mainPage.board.getModel().levelIndex);
		act(0.5f);
		click(screen.mainPage.board.getUi().requestProvider);
		assertEquals(2, screen.mainPage.board.getModel().levelIndex);
		act(0.5f);
		click(screen.mainPage.board.getUi().signalProvider);
		assertEquals(1, screen.mainPage.board.getModel().levelIndex);
	}
}
