package app.lottery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.BeforeClass;
import org.junit.Test;

import app.core.MenuStage;
import app.player.PlayerProfile;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.MainScreen;
import ui.promo.RewardDialog;

/**
 * The lottery, opened by the home page's lottery button, takes cash per spin, pays the row of
 * configs/lottery.txt and fills the key progress.
 */
public class LotteryDialogTest {
	private static Stage stage;

	@BeforeClass
	public static void startGame() {
		stage = MenuStage.hub(MainScreen.PAGE_HOME).getStage();
	}

	/** Spins once and runs frames until the reels settle; all three reels have stopped by then. */
	static void spin(LotteryDialog dialog) {
		MenuStage.click(dialog.findActor("play"));
		assertTrue(dialog.getSpinning());
		// The 1000-frame cap (about 16.7 s) stops a spin that never settles from looping forever.
		// The assertFalse below then fails instead.
		for (int frame = 0; frame < 1000 && dialog.getSpinning(); frame++) {
			stage.act(1 / 60f);
		}
		assertFalse(dialog.getSpinning());
		assertEquals(2, dialog.slotView2.state);
		assertEquals(2, dialog.slotView3.state);
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			stage.act(1 / 60f);
		}
	}

	@Test
	public void spinsPayTheirTableRowAndKeysFillTheProgress() {
		PlayerProfile profile = PlayerProfile.getInstance();
		// Enough for every spin in the test: 19 spins at 1000 × 10 cost 190,000.
		profile.playerData.cash.set(1000000);
		MenuStage.click(((MainScreen) GameHolder.get().getCurrScreen()).mainPage.lotteryButton);
		LotteryDialog dialog = (LotteryDialog) stage.getActors().peek();
		assertEquals(1000, dialog.getCost());
		MenuStage.click(dialog.findActor("rewardBox"));
		assertTrue(stage.getActors().peek() instanceof app.hud.item.RewardDialog);
		for (int i = 0; i < 5; i++) {
			MenuStage.click(dialog.findActor("btnMultiple"));
		}
		// Five taps leave the multiplier at 10, so every spin below costs 10,000.
		assertEquals(10, dialog.getMultiplier());

		// spin 0 at x10: three keys, the key flies to the bar and adds the multiplier
		spin(dialog);
		// 1,000,000 − 1000 × 10 = 990,000.
		assertEquals(990000, profile.getCash());
		assertEquals(1, profile.playerData.lotteryTimes.get());
		assertEquals(dialog.lotteryResult.result1, 3);
		assertEquals(dialog.lotteryResult.result2, 3);
		// 120 frames (2 s) give the key time to fly to the bar before the progress is read.
		frames(120);
		assertEquals(10, profile.playerData.collectKeyProgress.get());

		// spin 1: no row, the reels differ and nothing is paid
		spin(dialog);
		assertTrue(dialog.lotteryResult.result2 != dialog.lotteryResult.result1);
		assertTrue(dialog.lotteryResult.result3 != dialog.lotteryResult.result1);
		assertEquals(980000, profile.getCash());

		// spin 3 pays 500 cash times the multiplier, less the cost of spins 2 and 3
		spin(dialog);
		spin(dialog);
		// 980,000 less two spins of 10,000 gives 960,000, plus 500 × 10 paid by spin 3.
		assertEquals(960000 + 5000, profile.getCash());
		frames(120);

		// the keys of spins 9 and 18 fill the bar: its rewards are offered, claiming resets it
		int energy = 0;
		while (profile.playerData.lotteryTimes.get() < 19) {
			// Read before each spin, so after the loop it holds the energy from before the last
			// spin and its key.
			energy = profile.getEnergy();
			spin(dialog);
			frames(120);
		}
		assertEquals(30, profile.playerData.collectKeyProgress.get());
		RewardDialog rewards = (RewardDialog) stage.getActors().peek();
		MenuStage.click(rewards.findActor("claim"));
		assertEquals(0, profile.playerData.collectKeyProgress.get());
		assertEquals(energy + 50, profile.getEnergy());
	}
}
