/*
 * Drives the hub's daily page the way a player would and checks its month calendar. Each test sets
 * the player's passed level count through page, which rebuilds the hub on the daily page, and then
 * clicks buttons and day items and reads their widgets. winDaily plays the daily level on screen
 * to a win with TripleLevelTest.solve, advancing the game screen by fixed 0.05 s renders, and
 * brings the player back to the hub. The PlayerProfile singleton is shared by all tests, and the
 * daily preferences are cleared only once per class, so daily progress won in one test is still
 * there for later ones.
 */
package app.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.core.MenuStage.click;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.core.MenuStage;
import app.dialog.TripleSuccessDialog;
import app.game.state.GameBoard;
import app.player.DailyChallengeManager;
import app.player.PlayerProfile;
import app.triple.TripleLevelTest;
import app.ui2.BoosterHost;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.GameScreen;
import cn.lorrolix.screens.GameScreenAccess;
import cn.lorrolix.screens.MainScreen;
import dialog.OneTimeDialog;

/** The daily page's month calendar, as the hub builds it. */
public class DailyChallengePageTest {

	@BeforeClass
	public static void start() {
		MenuStage.get();
		// Daily progress starts empty for the whole class, not for each test.
		DailyChallengeManager.getInstance().preferences.clear();
	}

	private static DailyChallengePage page(int passedLevels) {
		PlayerProfile.getInstance().playerData.tripleLevels.set(passedLevels);
		PlayerProfile.getInstance().saveBoolean("need_reward_daily", false, true);
		// The page is taken from the hub's page list by the same index that hub opened, and it is
		// rebuilt on each call.
		return (DailyChallengePage) MenuStage.hub(MainScreen.PAGE_DAILY).getPages().get(MainScreen.PAGE_DAILY);
	}

	/** The board of the level on screen. */
	public static GameBoard board() {
		// This works only while a GameScreen is the current screen; on the hub the cast fails.
		return ((BoosterHost) GameScreenAccess.host((GameScreen) GameHolder.getScreen())).board;
	}

	/**
	 * Wins the daily level on screen by moves the given times (its win dialog's Next plays it again), then
	 * the win dialog's close goes back to the hub, whose startup dialogs are closed.
	 */
	public static void winDaily(int times) {
		// The count starts at 1, so only the last pass (win == times) takes the dialog's close,
		// and every earlier pass replays the level with next.
		for (int win = 1; win <= times; win++) {
			TripleLevelTest.solve(board(), (tile, cubicle, slot) -> {
				TripleLevelTest.drag(tile, cubicle, slot);
				// Three seconds after each drag let the move finish before solve looks at the
				// board again.
				play(3);
			});
			play(6);
			Stage stage = GameHolder.getScreen().getStage();
			// With times 4 this clicks next three times and close once, so the four wins all land
			// on the same picked day.
			click(MenuStage.find(stage, TripleSuccessDialog.class).findActor(win < times ? "next" : "close"));
			BaseDialog once = MenuStage.find(stage, OneTimeDialog.class);
			// find answers null when no one-time dialog shows, and then nothing is closed.
			if (once != null) {
				click(once.close);
			}
		}
		MenuStage.act(GameHolder.getScreen().getStage(), 1f);
		MenuStage.closeDialogs(GameHolder.getScreen().getStage());
	}

	private static void play(float seconds) {
		// Fixed 0.05 s steps, so play(3) renders about 60 frames.
		for (float t = 0; t < seconds; t += 0.05f) {
			GameHolder.getScreen().render(0.05f);
		}
	}

	private static DailyChallengePage.DayItem item(DailyChallengePage page, int day) {
		// Days are 1-based and the list is 0-based, so day 1 is index 0.
		return (DailyChallengePage.DayItem) page.dayItems.get(day - 1);
	}

	@Test
	public void belowLevel31ThePageIsLocked() {
		DailyChallengePage page = page(10);
		assertTrue(page.ui.lockGroup.isVisible());
		assertFalse(page.ui.playButton.isVisible());
		assertEquals("Unlocks at level 31", page.ui.lockInfoLabel.getText().toString());
	}

	/** This month's first day, picked and won five times, is starred and counted, and can no more be picked. */
	@Test
	public void aPickedDayIsPlayedAndFiveWinsStarIt() {
		DailyChallengePage page = page(40);
		// Clicking right until the button hides reaches the newest month the page allows. The cap
		// of 100 stops the loop if the button never hides.
		for (int i = 0; i < 100 && page.ui.rightButton.isVisible(); i++) {
			click(page.ui.rightButton);
		}
		click(item(page, 1));
		assertEquals(1, page.selectedDay);
		click(page.ui.playButton);
		assertEquals(1, board().levelId);
		assertEquals(1, board().userStats.day);
		winDaily(1);
		page = (DailyChallengePage) ((MainScreen) GameHolder.getScreen()).getPages().get(MainScreen.PAGE_DAILY);
		// The secondary label counts the day's wins out of five, so one win reads 1/5.
		assertEquals("1/5", ((Label) item(page, 1).dayView.secondaryLabel).getText().toString());

		click(item(page, 1));
		click(page.ui.playButton);
		winDaily(4);
		page = (DailyChallengePage) ((MainScreen) GameHolder.getScreen()).getPages().get(MainScreen.PAGE_DAILY);
		assertTrue(((Image) item(page, 1).dayView.starOrSettingButton).isVisible());
		// Only day 1 is starred, out of all the days listed for the month.
		assertEquals("1/" + page.dayItems.size(), page.ui.countLabel.getText().toString());
		int selected = page.selectedDay;
		click(item(page, 1));
		// Clicking the starred day leaves the selection as it was.
		assertEquals(selected, page.selectedDay);
	}

	@Test
	public void monthsStartAtJanuary2024() {
		DailyChallengePage page = page(40);
		for (int i = 0; i < 100 && page.ui.leftButton.isVisible(); i++) {
			click(page.ui.leftButton);
		}
		assertEquals(2024, page.currentDate.get(Calendar.YEAR));
		assertEquals(Calendar.JANUARY, page.currentDate.get(Calendar.MONTH));
		click(page.ui.rightButton);
		assertEquals(Calendar.FEBRUARY, page.currentDate.get(Calendar.MONTH));
		assertTrue(page.ui.leftButton.isVisible());
	}
}
