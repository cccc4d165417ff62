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
		profile.playerData.cash.set(1000000);
		profile.playerData.lotteryTimes.set(0);
		profile.playerData.collectKeyProgress.set(0);
		MenuStage.click(((MainScreen) GameHolder.get().getCurrScreen()).mainPage.lotteryButton);
		LotteryDialog dialog = (LotteryDialog) stage.getActors().peek();
		assertEquals(1000, dialog.getCost());
		MenuStage.click(dialog.findActor("rewardBox"));
		assertTrue(stage.getActors().peek() instanceof app.hud.item.RewardDialog);

		// spin 0: three keys, the key flies to the bar and adds the multiplier
		spin(dialog);
		assertEquals(999000, profile.getCash());
		assertEquals(1, profile.playerData.lotteryTimes.get());
		assertEquals(dialog.lotteryResult.result1, 3);
		assertEquals(dialog.lotteryResult.result2, 3);
		frames(120);
		assertEquals(1, profile.playerData.collectKeyProgress.get());

		// spin 1: no row, the reels differ and nothing is paid
		spin(dialog);
		assertTrue(dialog.lotteryResult.result2 != dialog.lotteryResult.result1);
		assertTrue(dialog.lotteryResult.result3 != dialog.lotteryResult.result1);
		assertEquals(998000, profile.getCash());

		// spin 3 at x2: the row pays 500 cash times the multiplier, after the cost of 2 x 998
		profile.playerData.lotteryTimes.set(3);
		MenuStage.click(dialog.findActor("btnMultiple"));
		assertEquals(2, dialog.getMultiplier());
		long cost = dialog.getCost();
		spin(dialog);
		assertEquals(998000 - cost + 1000, profile.getCash());
		frames(120);

		// a key at 29 fills the bar: the spin rewards are offered and claiming them resets it
		profile.playerData.collectKeyProgress.set(28);
		profile.playerData.lotteryTimes.set(0);
		int energy = profile.getEnergy();
		spin(dialog);
		frames(120);
		assertEquals(30, profile.playerData.collectKeyProgress.get());
		RewardDialog rewards = (RewardDialog) stage.getActors().peek();
		MenuStage.click(rewards.findActor("claim"));
		assertEquals(0, profile.playerData.collectKeyProgress.get());
		assertEquals(energy + 50, profile.getEnergy());
	}
}
