package cn.lorrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.core.MenuStage.click;
import static app.core.MenuStage.find;

import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.BeforeClass;
import org.junit.Test;

import app.core.MenuStage;
import app.player.PlayerProfile;
import cn.lorrolix.screens.GameScreen;
import cn.lorrolix.screens.MainScreen;
import cn.lorrolix.screens.MenuScreen;
import ui.promo.ConsentDialog;
import ui.promo.QuitGameDialog;

/** A returning player's start: logo, loading, then the title menu, as the game navigates. */
public class GameStartTest {
	private static GoodsSortGame game;

	@BeforeClass
	public static void startGame() {
		game = MenuStage.start(false);
	}

	@Test
	public void returningPlayerReachesTheMenuWhereConsentIsAskedOnce() {
		assertTrue(game.getCurrScreen() instanceof MenuScreen);
		Stage stage = game.getCurrScreen().getStage();
		ConsentDialog consent = find(stage, ConsentDialog.class);
		click(consent.findActor("accept"));
		assertEquals(null, consent.getStage());
		assertTrue(PlayerProfile.getInstance().playerData.consentAccepted.get());

		game.getCurrScreen().show();
		assertEquals(null, find(game.getCurrScreen().getStage(), ConsentDialog.class));
	}

	@Test
	public void backOpensTheQuitDialogAndBackAgainClosesIt() {
		MenuScreen menu = (MenuScreen) game.getCurrScreen();
		menu.back();
		QuitGameDialog dialog = find(menu.getStage(), QuitGameDialog.class);
		assertTrue(dialog != null);
		menu.back();
		assertEquals(null, dialog.getStage());
	}

	@Test
	public void playOpensTheHubOnTheHomePage() {
		click(game.getCurrScreen().getStage().getRoot().findActor("play"));
		for (int frame = 0; frame < 600 && !(game.getCurrScreen() instanceof MainScreen); frame++) {
			game.render();
		}
		assertTrue(game.getCurrScreen() instanceof MainScreen);
		assertEquals(MainScreen.PAGE_HOME, ((MainScreen) game.getCurrScreen()).getPageIndex());

		// the home page's level button opens the player's next level
		click(((MainScreen) game.getCurrScreen()).mainPage.levelButton);
		assertTrue(game.getCurrScreen() instanceof GameScreen);
		game.setScreen(MenuScreen.class);
	}
}
