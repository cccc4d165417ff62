/*
 * Plays the PK mode through the real game loop. startGame saves 40 users with StandInClient and
 * sets tripleLevels to 50; start() presses the PK page's left button and renders until a
 * PKGameScreen with a host exists, and attach() caches that screen, its LevelController and its
 * PkRankingData. Tests then advance time with play(), move tiles through TripleLevelTest.drag, and
 * look up the round, fail, success or pause dialog on the screen's stage. After each round's
 * "next" click, attach() must run again so that data and host refer to the new round.
 */
package app.triple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.core.AudioPlayer;
import app.core.MenuStage;
import app.cubicle.Cubicle;
import app.player.PlayerProfile;
import app.rank.PkPage;
import app.ui.PauseDialog;
import app.ui.PkFailDialog;
import app.ui.PkRoundDialog;
import app.ui.PkSuccessDialog;
import cn.lorrolix.GoodsSortGame;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.restful.service.StandInClient;
import cn.lorrolix.screens.GameScreenAccess;
import cn.lorrolix.screens.MainScreen;
import cn.lorrolix.screens.PKGameScreen;
import cn.lorrolix.triple.entity.ElementActor;
import rank.Ranker;
import ranking.LevelController;
import ranking.PkRankingData;

/**
 * The PK game as the hub's PK page starts it once 32 of the stand-in's players are matched: the PK
 * game screen, its host, the ranking strip and the round dialogs, rounds won by moves.
 */
public class PkGameTest {
	/**
	 * Shared by every test and set once in startGame; the instance fields below are rebuilt per
	 * test, because JUnit 4 makes a new test object for each test method.
	 */
	private static GoodsSortGame game;
	private PKGameScreen screen;
	private LevelController host;
	/**
	 * Null until attach finds a host, which is what ends the wait loop in start().
	 */
	private PkRankingData data;

	@BeforeClass
	public static void startGame() throws Exception {
		MenuStage.get();
		game = (GoodsSortGame) GameHolder.get();
		// 40 saved users are more than the 32 a match needs.
		for (int i = 0; i < 40; i++) {
			SocializeUser user = new SocializeUser();
			user.setDisplayName("P" + i);
			StandInClient.save(user);
		}
		PlayerProfile.getInstance().playerData.tripleLevels.set(50);
	}

	/** The hub's PK page, once the dialogs the hub opens are closed, matches 32 of the stand-in's players, which opens round 1. */
	private void start() throws Exception {
		PkPage page = (PkPage) MenuStage.hub(MainScreen.PAGE_PK).getPages().get(MainScreen.PAGE_PK);
		MenuStage.closeDialogs(page.getStage());
		MenuStage.click(page.widgets.leftButton);
		// Waits up to 1200 rendered frames and stops early once attach has found a host. Attach
		// can run while the screen has no host yet, so the loop keeps rendering until one appears.
		for (int i = 0; i < 1200 && host == null; i++) {
			MenuStage.onGdxThread(game::render);
			if (game.getCurrScreen() instanceof PKGameScreen) {
				attach();
			}
		}
		assertNotNull(host);
	}

	private void attach() {
		screen = (PKGameScreen) game.getCurrScreen();
		host = (LevelController) GameScreenAccess.host(screen);
		// A null host gives null data instead of calling getGameData on null.
		data = host == null ? null : (PkRankingData) host.getGameData();
	}

	private <T extends Actor> T dialog(Class<T> type) {
		return MenuStage.find(screen.getStage(), type);
	}

	private void play(float seconds) {
		// Renders in fixed 0.05 s steps, so play(6) is about 120 frames; the PK opponents advance
		// only through these renders.
		for (float t = 0; t < seconds; t += 0.05f) {
			screen.render(0.05f);
		}
	}

	/** Drags the tile onto the slot of the cubicle as the tile's listeners get it. */
	private void drag(ElementActor tile, Cubicle target, int slot) {
		// Three seconds lets the board finish removing a triple before the next check.
		drag(tile, target, slot, 3);
	}

	private void drag(ElementActor tile, Cubicle target, int slot, float seconds) {
		TripleLevelTest.drag(tile, target, slot);
		play(seconds);
	}

	@Test
	public void twoTriplesWinRoundOneAndNextPlaysRoundTwoWithTheBestSixteen() throws Exception {
		start();
		assertEquals(1, data.starCount);
		assertEquals(32, host.rankView.rows.size());
		Cubicle left = data.getElementAt(0, 0), middle = data.getElementAt(1, 0), right = data.getElementAt(2, 0);
		// The middle shelf's first tile completes a triple on the left shelf, so collected holds
		// one entry and the counter reads "1/2": one of the round's two triples.
		drag(middle.findElement(0, 0), left, 2);
		assertEquals(1, data.collected.size());
		assertEquals("1/2", ((Label) host.topView.views.coverTile).getText().toString());
		// After a triple the player's own row is ranked first among the 32.
		assertSame(host.rankView.selfRow, host.rankView.rows.get(0));
		drag(middle.findElement(0, 1), right, 2);
		// The extra 6 s gives the round dialog time to appear.
		play(6);
		PkRoundDialog round = dialog(PkRoundDialog.class);
		assertNotNull(round);
		assertNull(dialog(PkFailDialog.class));

		MenuStage.click(round.findActor("next"));
		// The next round brings new ranking data, so the cached fields are read again.
		attach();
		assertEquals(2, data.starCount);
		// Round two keeps half of round one's 32 players, all with scores back at 0.
		assertEquals(16, data.rankers.size());
		assertTrue(data.rankers.get(0).isSelf);
		for (Ranker ranker : data.rankers) {
			assertEquals(0, ranker.score);
		}
	}

	@Test
	public void sixteenOpponentsFinishingFirstPutThePlayerOutAndOkGoesBackToTheHub() throws Exception {
		start();
		// Saved so the test can show that being knocked out leaves the PK score unchanged.
		long pkScore = PlayerProfile.getInstance().playerData.pkScore.get();
		// An opponent takes 5 to 12 s a triple, so nobody has finished two before 10 s.
		play(9);
		assertNull(dialog(PkFailDialog.class));
		// Between 9 s and 29 s, 16 opponents have finished both triples, which is enough to put
		// the player out.
		play(20);
		PkFailDialog fail = dialog(PkFailDialog.class);
		assertNotNull(fail);
		assertEquals("Out in round 1", ((Label) fail.findActor("titleLabel")).getText().toString());

		MenuStage.click(fail.findActor("ok"));
		// One more render lets the game switch to the hub screen.
		game.render();
		assertTrue(game.getCurrScreen() instanceof MainScreen);
		assertEquals(pkScore, PlayerProfile.getInstance().playerData.pkScore.get());
	}

	@Test
	public void winningTheLastRoundCreditsTheChampionsPkScore() throws Exception {
		start();
		long pkScore = PlayerProfile.getInstance().playerData.pkScore.get();
		// Wins rounds 1 to 3, halving the field each time: 32, 16, 8, then 4 players in the final
		// round.
		for (int round = 1; round < 4; round++) {
			// 0.6 s per drag keeps the player ahead of opponents who need 5 to 12 s per triple.
			TripleLevelTest.solve(data, (tile, target, slot) -> drag(tile, target, slot, 0.6f));
			play(6);
			MenuStage.click(dialog(PkRoundDialog.class).findActor("next"));
			attach();
		}
		assertEquals(4, data.rankers.size());
		TripleLevelTest.solve(data, (tile, target, slot) -> drag(tile, target, slot, 0.6f));
		play(8);
		PkSuccessDialog win = dialog(PkSuccessDialog.class);
		assertNotNull(win);
		// The champion's reward is 100 points, saved to the profile and shown on the win dialog.
		assertEquals(pkScore + 100, PlayerProfile.getInstance().playerData.pkScore.get());
		assertEquals(pkScore + 100, win.scoreItem.count);

		MenuStage.click(win.findActor("ok"));
		game.render();
		assertTrue(game.getCurrScreen() instanceof MainScreen);
	}

	/** Cancelling the match, before the players come back or while they show, leaves only the player's own entry. */
	@Test
	public void cancelDropsTheMatch() throws Exception {
		PkPage page = (PkPage) MenuStage.hub(MainScreen.PAGE_PK).getPages().get(MainScreen.PAGE_PK);
		MenuStage.closeDialogs(page.getStage());
		MenuStage.click(page.widgets.leftButton);
		// The cups button cancels the search before any players come back; 120 acts of 0.05 s give
		// 6 s in which none may appear.
		MenuStage.click(page.widgets.cupsButton);
		for (int i = 0; i < 120; i++) {
			MenuStage.onGdxThread(() -> page.getStage().act(0.05f));
		}
		assertEquals(1, page.matchedUsers.size());

		MenuStage.click(page.widgets.leftButton);
		// This time the cancel comes only after at least one matched player is showing.
		MenuStage.until(page.getStage(), () -> page.matchedUsers.size() > 1);
		MenuStage.click(page.widgets.cupsButton);
		MenuStage.act(page.getStage(), 6);
		assertEquals(1, page.matchedUsers.size());
	}

	@Test
	public void pauseStopsTheOpponentsAndQuitGoesBackToTheHub() throws Exception {
		start();
		MenuStage.click(host.topView.views.levelTag);
		PauseDialog pause = dialog(PauseDialog.class);
		assertNotNull(pause);
		// Thirty seconds with the pause dialog open and every opponent's score still 0.
		play(30);
		for (Ranker ranker : data.rankers) {
			assertEquals(0, ranker.score);
		}
		// music off and on again plays it again
		MenuStage.click(pause.findActor("music"));
		MenuStage.click(pause.findActor("music"));
		assertFalse(AudioPlayer.musicPaused);
		assertEquals("music.game.bg", AudioPlayer.currentMusicName);

		MenuStage.click(pause.findActor("quit"));
		// Quit needs time on the level screen and then a game render before the hub becomes the
		// current screen.
		play(5);
		game.render();
		assertTrue(game.getCurrScreen() instanceof MainScreen);
	}
}
