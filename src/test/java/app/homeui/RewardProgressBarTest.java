package app.homeui;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

import app.core.HeadlessGdx;
import app.player.PlayerProfile;
import app.widgets.NinePatchProgressBar;

/** The home page's progress bar shows the saved reward progress out of 10. */
public class RewardProgressBarTest {
	@Test
	public void showsTheSavedProgressOutOfTen() {
		HeadlessGdx.start();
		PlayerProfile.getInstance().playerData.rewardProgress.set(7);
		RewardProgressBar bar = new RewardProgressBar();
		assertEquals("7/10", ((Label) bar.rewardUi.primary).getText().toString());
		PlayerProfile.getInstance().playerData.rewardProgress.set(10);
		bar.refresh();
		assertEquals("10/10", ((Label) bar.rewardUi.primary).getText().toString());
		assertEquals(10, ((NinePatchProgressBar) bar.rewardUi.secondary).maxValue, 0);
	}
}
