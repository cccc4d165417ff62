/*
 * Starts the game headless once for the class and checks the start a returning player meets: the
 * title menu with its consent dialog, the Back key's quit dialog, and Play leading to the hub and
 * then to a level. The tests share the one game and whatever screen it is on. Gdx.input is
 * replaced before the game starts, so the input processor the menu installs can be read back and
 * sent keys.
 */
package cn.lorrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.core.MenuStage.click;
import static app.core.MenuStage.find;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.BeforeClass;
import org.junit.Test;

import app.core.HeadlessGdx;
import app.core.MenuStage;
import app.player.PlayerProfile;
import app.ui2.BoosterHost;
import cn.lorrolix.screens.GameScreen;
import cn.lorrolix.screens.GameScreenAccess;
import cn.lorrolix.screens.MainScreen;
import cn.lorrolix.screens.MenuScreen;
import ui.promo.ConsentDialog;
import ui.promo.QuitGameDialog;

/** A returning player's start: logo, loading, then the title menu, as the game navigates. */
public class GameStartTest {
	private static GoodsSortGame game;

	@BeforeClass
	public static void startGame() {
		HeadlessGdx.start();
		// the game's input keeps the screen's processor, which gets the Back key
		Gdx.input = new MockInput() {
			InputProcessor processor;

			@Override
			public void setInputProcessor(InputProcessor processor) {
				this.processor = processor;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return processor;
			}
		};
		// Built after Gdx.input is swapped, so the screens it opens register their processors with
		// the input set above.
		game = MenuStage.start(false);
	}

	@Test
	public void returningPlayerReachesTheMenuWhereConsentIsAskedOnce() {
		assertTrue(game.getCurrScreen() instanceof MenuScreen);
		Stage stage = game.getCurrScreen().getStage();
		ConsentDialog consent = find(stage, ConsentDialog.class);
		click(consent.findActor("accept"));
		// A null stage means the accept click took the dialog off the stage.
		assertEquals(null, consent.getStage());
		assertTrue(PlayerProfile.getInstance().playerData.consentAccepted.get());

		// the next start asks no more
		game = MenuStage.newGame();
		// Capped at 600 frames, so a start that never reaches the menu ends the loop and fails the
		// assertion below instead of hanging.
		for (int frame = 0; frame < 600 && !(game.getCurrScreen() instanceof MenuScreen); frame++) {
			game.render();
		}
		assertEquals(null, find(game.getCurrScreen().getStage(), ConsentDialog.class));
	}

	@Test
	public void backOpensTheQuitDialogAndBackAgainClosesIt() {
		MenuScreen menu = (MenuScreen) game.getCurrScreen();
		// The key goes straight to the processor the menu set, with no real key event behind it.
		Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
		QuitGameDialog dialog = find(menu.getStage(), QuitGameDialog.class);
		assertTrue(dialog != null);
		Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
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
		// The level button opens a GameScreen, whose BoosterHost board must hold the level the
		// profile names as next to pass.
		assertEquals(PlayerProfile.getInstance().getNextPassLevel(), ((BoosterHost) GameScreenAccess.host((GameScreen) game.getCurrScreen())).board.levelId);
		// Returns to the title menu, because the Back test casts the current screen to MenuScreen
		// and may run after this one.
		game.setScreen(MenuScreen.class);
	}
}
