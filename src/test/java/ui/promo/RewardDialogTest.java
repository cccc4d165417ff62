package ui.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.BeforeClass;
import org.junit.Test;

import app.core.HeadlessGdx;
import app.core.PreferencesUtil;
import app.desktop.DesktopLauncher;
import app.player.PlayerProfile;
import cn.lorrolix.GoodsSortGame;
import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.screens.MenuScreen;
import reward.RewardTables;

/** The reward dialog the hub opens for the progress reward credits its table when claimed. */
public class RewardDialogTest {
	private static Stage stage;

	@BeforeClass
	public static void startGame() {
		HeadlessGdx.start();
		PlayerProfile.getInstance().playerData.newPlayer.set(false);
		PlayerProfile.getInstance().playerData.consentAccepted.set(true);
		GoodsSortGame game = new GoodsSortGame(new DesktopLauncher());
		game.create();
		for (int frame = 0; frame < 600 && !(game.getCurrScreen() instanceof MenuScreen); frame++) {
			game.render();
		}
		stage = game.getCurrScreen().getStage();
	}

	static void click(Actor actor) {
		for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setPointer(0);
			event.setButton(0);
			actor.fire(event);
		}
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

		click(dialog.findActor("claim"));

		assertEquals(coins + 5, profile.getCoins());
		assertEquals(hints + 3, PreferencesUtil.getInt(BoosterType.boosterHint.code, 0, profile.gameSettingPrefs));
		assertTrue(closed[0]);
		assertNull(dialog.getStage());
	}
}
