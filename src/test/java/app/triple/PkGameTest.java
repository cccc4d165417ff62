package app.triple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.cubicle.Cubicle;
import app.effects.FlyEffectUtil;
import app.player.PlayerProfile;
import app.ui.PauseDialog;
import app.ui.PkFailDialog;
import app.ui.PkRoundDialog;
import app.ui.PkSuccessDialog;
import cn.lorrolix.GoodsSortGame;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.screens.GameScreenAccess;
import cn.lorrolix.screens.MainScreen;
import cn.lorrolix.screens.PKGameScreen;
import cn.lorrolix.triple.entity.ElementActor;
import players.PkUser;
import rank.Ranker;
import ranking.LevelController;
import ranking.PkRankingData;

/**
 * The PK game as the PK page starts it once 32 players are matched (FlyEffectUtil.flyTo with the
 * player first): the PK game screen, its host, the ranking strip and the round dialogs.
 */
public class PkGameTest {
	private static GoodsSortGame game;
	private PKGameScreen screen;
	private LevelController host;
	private PkRankingData data;

	@BeforeClass
	public static void startGame() {
		TripleLevelTest.startGame();
		game = (GoodsSortGame) GameHolder.get();
	}

	private void start() {
		FlyEffectUtil.flyTo(users(32));
		attach();
	}

	/** The matched players, the player's own entry first. */
	private static List<PkUser> users(int count) {
		List<PkUser> users = new ArrayList<PkUser>();
		for (int i = 0; i < count; i++) {
			SocializeUser user = new SocializeUser();
			user.setDisplayName("P" + i);
			PkUser pkUser = new PkUser(user);
			pkUser.isSelf = i == 0;
			users.add(pkUser);
		}
		return users;
	}

	private void attach() {
		screen = (PKGameScreen) game.getCurrScreen();
		host = (LevelController) GameScreenAccess.host(screen);
		data = (PkRankingData) host.getGameData();
	}

	private <T extends Actor> T dialog(Class<T> type) {
		for (Actor actor : screen.getStage().getActors()) {
			if (type.isInstance(actor)) {
				return type.cast(actor);
			}
		}
		return null;
	}

	private void play(float seconds) {
		for (float t = 0; t < seconds; t += 0.05f) {
			screen.render(0.05f);
		}
	}

	/** Drags the tile onto the slot of the cubicle as the tile's listeners get it. */
	private void drag(ElementActor tile, Cubicle target, int slot) {
		Vector2 from = tile.localToStageCoordinates(new Vector2(35, 70));
		Vector2 to = target.localToStageCoordinates(new Vector2(target.slotX(slot) + 35, 70));
		for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchDragged, InputEvent.Type.touchUp}) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStage(screen.getStage());
			event.setStageX(type == InputEvent.Type.touchDown ? from.x : to.x);
			event.setStageY(type == InputEvent.Type.touchDown ? from.y : to.y);
			event.setListenerActor(tile);
			event.setTarget(tile);
			for (EventListener listener : tile.getListeners()) {
				listener.handle(event);
			}
		}
		play(3);
	}

	@Test
	public void twoTriplesWinRoundOneAndNextPlaysRoundTwoWithTheBestSixteen() {
		start();
		assertEquals(1, data.starCount);
		assertEquals(32, host.rankView.rows.size());
		Cubicle left = data.getElementAt(0, 0), middle = data.getElementAt(1, 0), right = data.getElementAt(2, 0);
		drag(middle.findElement(0, 0), left, 2);
		assertEquals(1, data.collected.size());
		assertEquals("1/2", ((Label) host.topView.views.coverTile).getText().toString());
		assertSame(host.rankView.selfRow, host.rankView.rows.get(0));
		drag(middle.findElement(0, 1), right, 2);
		play(6);
		PkRoundDialog round = dialog(PkRoundDialog.class);
		assertNotNull(round);
		assertNull(dialog(PkFailDialog.class));

		TripleLevelTest.click(round.findActor("next"));
		attach();
		assertEquals(2, data.starCount);
		assertEquals(16, data.rankers.size());
		assertTrue(data.rankers.get(0).isSelf);
		for (Ranker ranker : data.rankers) {
			assertEquals(0, ranker.score);
		}
	}

	@Test
	public void sixteenOpponentsFinishingFirstPutThePlayerOutAndOkGoesBackToTheHub() {
		start();
		long pkScore = PlayerProfile.getInstance().playerData.pkScore.get();
		// An opponent takes 5 to 12 s a triple, so nobody has finished two before 10 s.
		play(9);
		assertNull(dialog(PkFailDialog.class));
		play(20);
		PkFailDialog fail = dialog(PkFailDialog.class);
		assertNotNull(fail);
		assertEquals("Out in round 1", ((Label) fail.findActor("titleLabel")).getText().toString());

		TripleLevelTest.click(fail.findActor("ok"));
		game.render();
		assertTrue(game.getCurrScreen() instanceof MainScreen);
		assertEquals(pkScore, PlayerProfile.getInstance().playerData.pkScore.get());
	}

	@Test
	public void winningTheLastRoundCreditsTheChampionsPkScore() {
		List<Ranker> rankers = new ArrayList<Ranker>();
		for (PkUser user : users(4)) {
			rankers.add(new Ranker(user));
		}
		FlyEffectUtil.playPkRound(rankers, 4);
		attach();
		long pkScore = PlayerProfile.getInstance().playerData.pkScore.get();
		host.show();
		play(8);
		PkSuccessDialog win = dialog(PkSuccessDialog.class);
		assertNotNull(win);
		assertEquals(pkScore + 100, PlayerProfile.getInstance().playerData.pkScore.get());
		assertEquals(pkScore + 100, win.scoreItem.count);

		TripleLevelTest.click(win.findActor("ok"));
		game.render();
		assertTrue(game.getCurrScreen() instanceof MainScreen);
	}

	@Test
	public void pauseStopsTheOpponentsAndQuitGoesBackToTheHub() {
		start();
		TripleLevelTest.click(host.topView.views.levelTag);
		PauseDialog pause = dialog(PauseDialog.class);
		assertNotNull(pause);
		play(30);
		for (Ranker ranker : data.rankers) {
			assertEquals(0, ranker.score);
		}

		TripleLevelTest.click(pause.findActor("quit"));
		play(5);
		game.render();
		assertTrue(game.getCurrScreen() instanceof MainScreen);
	}
}
