package cn.lorrolix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lorrolix.common.LorroLix;

import app.core.HeadlessGdx;
import app.core.MenuStage;
import app.core.PreferencesUtil;
import app.data.PlayerData;
import app.effects.FlyEffectUtil;
import app.dialog.WinstreakStartDialog;
import app.player.AdState;
import app.player.NumberFormat;
import app.player.PlayerProfile;
import app.rank.DailyChallengePage;
import app.rank.DailyChallengePageTest;
import cn.lorrolix.GoodsSortGame;
import cn.lorrolix.frame.BaseDialog;
import game.mainmenu.MainMenuButton;
import ponyrace.PonyRaceManager;
import ponyraceui.PonyRaceResultDialog;
import ponyraceui.PonyRaceStartDialog;
import reward.RewardTables;
import shop.BuyOncePackDialog;
import shop.DiscountPackDialog;
import ui.promo.RewardDialog;

/** The hub as the game opens it: its bottom bar, HUD counters and startup dialog chain. */
public class MainScreenTest {
	private static GoodsSortGame game;
	private static PlayerProfile profile;
	private static PlayerData player;
	private MainScreen screen;

	@BeforeClass
	public static void startGame() {
		HeadlessGdx.start();
		profile = PlayerProfile.getInstance();
		player = profile.playerData;
		// A returning player, so the hub opens with its startup chain instead of a first level.
		player.newPlayer.set(false);
		game = MenuStage.newGame();
		// The headless window has no size, which leaves the safe-area insets NaN; a desktop window has none.
		FlyEffectUtil.leftInset = FlyEffectUtil.bottomInset = FlyEffectUtil.rightInset = FlyEffectUtil.topInset = 0;
	}

	/** A player just below every condition of the startup chain. */
	@Before
	public void nothingDue() {
		profile.saveBoolean("first_login_reward", false, false);
		player.vip.set(0);
		// The first cash is marked as given, so it is not due.
		profile.saveBoolean(MainScreen.FIRST_REWARD_CASH, true, false);
		// Counts today's daily cash once, so it is not due either.
		if (profile.getTodayCount(MainScreen.DAILY_REWARD_CASH) == 0) {
			profile.increaseDailyCount(MainScreen.DAILY_REWARD_CASH);
		}
		// Nine progress points; ten pay the small rewards.
		player.rewardProgress.set(9);
		// Nine passed levels, below the once pack's level 10.
		player.tripleLevels.set(9);
		player.winStreakLevels.set(0);
		profile.saveBoolean("winstreak_opened", false, false);
		player.packTier.set(0);
		PreferencesUtil.putLong(profile.gameSettingPrefs, "lastShowBuyDialogTime", 0L, true);
		// A start time of 0 leaves the pony race unstarted.
		PonyRaceManager.getInstance().dataSource.load().startTime.set(0);
	}

	/** Opens the hub and lets its fade-in end, which starts the chain. */
	private MainScreen open() {
		game.setScreen(MainScreen.class);
		screen = (MainScreen) game.getCurrScreen();
		// 0.5 s of actions lets the fade-in finish, which starts the chain.
		MenuStage.act(screen.getStage(), 0.5f);
		return screen;
	}

	/** The dialog the chain shows, or null. */
	private BaseDialog dialog() {
		return MenuStage.find(screen.getStage(), BaseDialog.class);
	}

	/** Taps the named actor of the shown dialog, which must be of the type given. */
	private <T extends BaseDialog> T answer(Class<T> type, String actor) {
		// A dialog of another type throws ClassCastException here; no dialog fails at findActor.
		T dialog = type.cast(dialog());
		MenuStage.click(dialog.findActor(actor));
		return dialog;
	}

	/** Answers the shown dialog; the counters then show what is saved, the chain ends, and a new visit shows nothing. */
	private <T extends BaseDialog> T answerOnce(Class<T> type, String actor) {
		T dialog = answer(type, actor);
		assertEquals(NumberFormat.format(7, profile.getCoins()), screen.mainPage.coinItem.countLabel.getText().toString());
		assertEquals(NumberFormat.format(7, profile.getCash()), screen.mainPage.cashItem.countLabel.getText().toString());
		assertChainEnded();
		open();
		assertChainEnded();
		return dialog;
	}

	private void assertChainEnded() {
		assertNull(dialog());
		// Touchable.childrenOnly on the root shows that the chain's mask no longer holds input.
		assertEquals(Touchable.childrenOnly, screen.getStage().getRoot().getTouchable());
	}

	@Test
	public void theFirstLoginRewardPaysFiveCoinsOnce() {
		profile.saveBoolean("first_login_reward", true, true);
		long coins = profile.getCoins();
		open();
		RewardDialog reward = answerOnce(RewardDialog.class, "claim");
		assertEquals(LorroLix.localization.getString("vstring/title_first_login_reward"), ((Label) reward.holder.payload).getText().toString());
		assertEquals(coins + 5, profile.getCoins());
		assertFalse(profile.getSavedBoolean("first_login_reward", true));
	}

	@Test
	public void aVipGetsThreeCoinsADay() {
		player.vip.set(1);
		PreferencesUtil.putString(AdState.getInstance().prefs, "vipRewardDate", "", true);
		long coins = profile.getCoins();
		open();
		RewardDialog reward = answerOnce(RewardDialog.class, "claim");
		assertEquals("VIP daily reward", ((Label) reward.holder.payload).getText().toString());
		assertEquals(coins + 3, profile.getCoins());
		// Today's date is saved, so the VIP reward is not paid twice in a day.
		assertEquals(AdState.getInstance().dateFormat.format(new java.util.Date()), PreferencesUtil.getString("vipRewardDate", null, AdState.getInstance().prefs));
	}

	@Test
	public void theFirstDailyCashFollowsTheLevelAndIsCountedForToday() {
		profile.saveBoolean(MainScreen.FIRST_REWARD_CASH, false, false);
		profile.gameSettingPrefs.remove(MainScreen.DAILY_REWARD_CASH);
		player.tripleLevels.set(5);
		long cash = profile.getCash();
		open();
		answerOnce(RewardDialog.class, "claim");
		assertEquals(cash + 5000, profile.getCash());
		assertTrue(profile.getSavedBoolean(MainScreen.FIRST_REWARD_CASH, false));
		assertEquals(1, profile.getTodayCount(MainScreen.DAILY_REWARD_CASH));
	}

	/** At level 0 the base is 2000: cash is topped up to 10000, above it 10000 or past 20000 1000. */
	@Test
	public void laterDailyCashTopsUpToFiveTimesTheBase() {
		player.tripleLevels.set(0);
		// Each pair is the starting cash and the reward expected. The daily count is cleared every
		// round, so the reward is due each time.
		long[][] cashAndReward = {{2000, 8100}, {15000, 10000}, {30000, 1000}};
		for (long[] c : cashAndReward) {
			profile.gameSettingPrefs.remove(MainScreen.DAILY_REWARD_CASH);
			player.cash.set(c[0]);
			open();
			// answer, not answerOnce: each round sets its own cash before reopening.
			answer(RewardDialog.class, "claim");
			assertEquals(c[0] + c[1], profile.getCash());
			assertChainEnded();
		}
	}

	@Test
	public void tenProgressPointsPayTheSmallRewardsAndStartAgain() {
		player.rewardProgress.set(10);
		open();
		RewardDialog reward = answerOnce(RewardDialog.class, "claim");
		assertEquals(RewardTables.getSmallRewards().size(), reward.rewards.size());
		// Paying the rewards resets progress to 0.
		assertEquals(0, player.rewardProgress.get());
	}

	/** From level 20 the pony race is offered, then its result once it is due. */
	@Test
	public void thePonyRaceStartsAndItsResultShowsWhenDue() {
		player.tripleLevels.set(20);
		// Pack tier 3 and a just-set buy-dialog time keep the pack offers away, so the race dialog
		// is the one shown.
		player.packTier.set(3);
		PreferencesUtil.putLong(profile.gameSettingPrefs, "lastShowBuyDialogTime", System.currentTimeMillis(), true);
		open();
		answer(PonyRaceStartDialog.class, "start");
		assertTrue(PonyRaceManager.getInstance().isStarted());
		assertChainEnded();

		// A count of 15 makes the result due; claiming it pays 6 coins.
		PonyRaceManager.getInstance().dataSource.load().count.set(15);
		long coins = profile.getCoins();
		open();
		answerOnce(PonyRaceResultDialog.class, "claim");
		assertEquals(coins + 6, profile.getCoins());
	}

	@Test
	public void aWinStreakIsIntroducedOnce() {
		player.winStreakLevels.set(1);
		open();
		// a tab under the dialog's mask takes no tap
		MenuStage.click(screen.mainMenuBar.buttons[MainScreen.PAGE_SHOP]);
		assertEquals(MainScreen.PAGE_HOME, screen.getPageIndex());
		answerOnce(WinstreakStartDialog.class, "close");
		assertTrue(profile.getSavedBoolean("winstreak_opened", false));
	}

	/** The once pack from level 10 and the discount pack from 15 share a 20-minute pause. */
	@Test
	public void thePackOffersShareTheirPause() {
		player.tripleLevels.set(15);
		open();
		// Reopening right after shows nothing: the once pack's close starts the shared pause.
		answerOnce(BuyOncePackDialog.class, "close");

		player.packTier.set(3);
		// 1200000 ms is 20 minutes, so the shared pause has just run out and the discount pack
		// shows.
		PreferencesUtil.putLong(profile.gameSettingPrefs, "lastShowBuyDialogTime", System.currentTimeMillis() - 1200000L, true);
		open();
		answer(DiscountPackDialog.class, "close");
		assertChainEnded();
	}

	/** Each tab shows its page and widens; the others narrow and their pages hide. */
	@Test
	public void eachTabShowsItsPage() {
		open();
		MainMenuButton[] tabs = screen.mainMenuBar.buttons;
		for (int tab : new int[] {MainScreen.PAGE_SHOP, MainScreen.PAGE_RANK, MainScreen.PAGE_DAILY, MainScreen.PAGE_PK, MainScreen.PAGE_HOME}) {
			MenuStage.click(tabs[tab]);
			MenuStage.act(screen.getStage(), 0.5f);
			assertEquals(tab, screen.getPageIndex());
			for (int other = 0; other < tabs.length; other++) {
				assertEquals(other == tab, screen.getPages().get(other).isVisible());
				// Every tab is compared with the selected tab's large and small widths, within
				// 0.01.
				assertEquals(other == tab ? tabs[tab].largeWidth : tabs[tab].smallWidth, tabs[other].getWidth(), 0.01f);
			}
		}
	}

	/** The shop tab's badge: a coin or cash ad left today and one ready; the daily tab's: today open from level 31 till won five times. */
	@Test
	public void theTabBadgesFollowAdsAndTodaysChallenge() {
		// 29 passed levels make the next one 30, below the daily challenge's 31.
		player.tripleLevels.set(29);
		open();
		// Closes the startup dialogs, so the badges are read with nothing over them.
		MenuStage.closeDialogs(screen.getStage());
		Actor shopBadge = (Actor) screen.mainMenuBar.buttons[MainScreen.PAGE_SHOP].ui.secondary;
		Actor dailyBadge = (Actor) screen.mainMenuBar.buttons[MainScreen.PAGE_DAILY].ui.secondary;
		assertTrue(shopBadge.isVisible());
		assertFalse(dailyBadge.isVisible());

		// 30 passed levels make the next one 31, which opens the daily challenge.
		player.tripleLevels.set(30);
		// Five coin ads and five cash ads use up today's, which hides the shop badge.
		for (int i = 0; i < 5; i++) {
			profile.increaseDailyCount("watch_ad_get_coins");
			profile.increaseDailyCount("watch_ad_get_cash");
		}
		MenuStage.click(screen.mainMenuBar.buttons[MainScreen.PAGE_DAILY]);
		assertFalse(shopBadge.isVisible());
		assertTrue(dailyBadge.isVisible());

		MenuStage.click(((DailyChallengePage) screen.getPages().get(MainScreen.PAGE_DAILY)).ui.playButton);
		// Five wins close today's challenge, so its badge hides.
		DailyChallengePageTest.winDaily(5);
		assertFalse(((Actor) ((MainScreen) game.getCurrScreen()).mainMenuBar.buttons[MainScreen.PAGE_DAILY].ui.secondary).isVisible());
	}

	/** Energy comes back 1 per 15 minutes, and its counter shows it. */
	@Test
	public void energyComesBackOnePerQuarterHour() {
		profile.saveBoolean("_INIT_ENERGY", true, false);
		player.energy.set(5);
		// 31 minutes hold two full 15-minute periods: 5 + 2 = 7.
		player.lastLostEnergyTime.set(System.currentTimeMillis() - 31 * 60 * 1000L);
		open();
		assertEquals("7", screen.mainPage.energyItem.countLabel.getText().toString());
	}
}
