package app.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.core.MenuStage.click;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.core.MenuStage;
import app.game.state.GameBoard;
import app.player.DailyChallengeManager;
import app.player.PlayerProfile;
import app.ui2.BoosterHost;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.GameScreen;
import cn.lorrolix.screens.GameScreenAccess;
import cn.lorrolix.screens.MainScreen;
import data.ChallengeRecord;

/** The daily page's month calendar, as the hub builds it. */
public class DailyChallengePageTest {

	@BeforeClass
	public static void start() {
		MenuStage.get();
		DailyChallengeManager.getInstance().preferences.clear();
	}

	private static DailyChallengePage page(int passedLevels) {
		PlayerProfile.getInstance().playerData.tripleLevels.set(passedLevels);
		PlayerProfile.getInstance().saveBoolean("need_reward_daily", false, true);
		return (DailyChallengePage) MenuStage.hub(MainScreen.PAGE_DAILY).getPages().get(MainScreen.PAGE_DAILY);
	}

	/** Wins a day the way a won daily level records it. */
	private static void win(int year, int month, int day, int times) {
		DailyChallengeManager manager = DailyChallengeManager.getInstance();
		ArrayList<ChallengeRecord> records = manager.getRecords(year, month);
		ChallengeRecord record = new ChallengeRecord();
		record.stamp = day;
		record.count = times;
		records.add(record);
		manager.saveRecords(year, month, records);
	}

	private static DailyChallengePage.DayItem item(DailyChallengePage page, int day) {
		return (DailyChallengePage.DayItem) page.dayItems.get(day - 1);
	}

	@Test
	public void belowLevel31ThePageIsLocked() {
		DailyChallengePage page = page(10);
		assertTrue(page.ui.lockGroup.isVisible());
		assertFalse(page.ui.playButton.isVisible());
		assertEquals("Unlocks at level 31", page.ui.lockInfoLabel.getText().toString());
	}

	@Test
	public void aWonDayIsStarredAndAPlayableDayCanBePickedAndPlayed() {
		win(2024, 3, 5, 5);
		win(2024, 3, 6, 2);
		DailyChallengePage page = page(40);
		assertTrue(page.ui.normalGroup.isVisible());
		page.currentDate.set(2024, Calendar.MARCH, 1);
		page.refreshDays();

		assertEquals(31, page.dayItems.size());
		assertEquals("1/31", page.ui.countLabel.getText().toString());
		assertEquals("2024.3.1 ~ 2024.3.31", page.ui.timeLabel.getText().toString());
		assertTrue(((Image) item(page, 5).dayView.starOrSettingButton).isVisible());
		assertFalse(((Image) item(page, 6).dayView.starOrSettingButton).isVisible());
		assertEquals("2/5", ((Label) item(page, 6).dayView.secondaryLabel).getText().toString());
		assertEquals(31, page.selectedDay);

		click(item(page, 5));
		assertEquals(31, page.selectedDay);
		click(item(page, 6));
		assertEquals(6, page.selectedDay);
		assertTrue(page.ui.leftButton.isVisible());
		assertTrue(page.ui.rightButton.isVisible());

		click(page.ui.playButton);
		GameBoard board = ((BoosterHost) GameScreenAccess.host((GameScreen) GameHolder.get().getCurrScreen())).board;
		assertEquals(6, board.levelId);
		assertEquals(6, board.userStats.day);
		assertTrue(DailyChallengeManager.getInstance().getTodayChallenges().contains(DailyChallengeManager.getRecordKey(2024, 3, 6)));
	}

	@Test
	public void monthsStartAtJanuary2024() {
		DailyChallengePage page = page(40);
		page.currentDate.set(2024, Calendar.JANUARY, 1);
		page.refreshDays();
		assertFalse(page.ui.leftButton.isVisible());
		click(page.ui.rightButton);
		assertEquals(Calendar.FEBRUARY, page.currentDate.get(Calendar.MONTH));
		assertTrue(page.ui.leftButton.isVisible());
	}
}
