package ui.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.BeforeClass;
import org.junit.Test;

import app.core.PreferencesUtil;
import app.core.MenuStage;
import app.player.PlayerProfile;
import cn.lorrolix.entities.BoosterType;
import reward.RewardTables;

/** The reward dialog the hub opens for the progress reward credits its table when claimed. */
public class RewardDialogTest {
	private static Stage stage;

	@BeforeClass
	public static void startGame() {
		stage = MenuStage.get();
	}

	@Test
	public void claimCreditsTheSmallRewardsAndRunsTheCloseCallback() {
		PlayerProfile profile = PlayerProfile.getInstance();
		long coins = profile.getCoins();
		int hints = PreferencesUtil.getInt(BoosterType.boosterHint.code, 0, profile.gameSettingPrefs);
		final boolean[] closed = {false};
		RewardDialog dialog = (RewardDialog) new RewardDialog().build(stage);
		dialog.setRewards(RewardTables.getSmallRewards());
		dialog.setCloseCallback(() -> closed[0] = true);

		MenuStage.click(dialog.findActor("claim"));

		assertEquals(coins + 5, profile.getCoins());
		assertEquals(hints + 3, PreferencesUtil.getInt(BoosterType.boosterHint.code, 0, profile.gameSettingPrefs));
		assertTrue(closed[0]);
		assertNull(dialog.getStage());
	}
}
