/*
 * Drives the title menu's sign-in through the game's own dialogs while the game runs on the
 * application thread, and checks both the local profile and the account the server holds. The test
 * thread never renders directly: it posts renders and clicks with postRunnable and polls a
 * condition between short sleeps. startGame waits for the player to get a server id before any
 * test signs in. One test binds a second profile to the same platform account; the other points
 * the user service at a free local port and expects the failure message.
 */
package cn.lorrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.core.MenuStage.click;
import static app.core.MenuStage.find;
import static cn.lorrolix.restful.service.StandInClient.freePort;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;

import app.core.GameConfig;
import app.core.MenuStage;
import app.data.PlayerData;
import app.player.PlayerProfile;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.restful.service.StandInClient;
import cn.lorrolix.restful.service.UserService;
import cn.lorrolix.screens.MainScreen;
import cn.lorrolix.screens.MenuScreen;
import restful.RestfulParams;
import restful.RestfulServices;
import ui.promo.ConsentDialog;
import ui.promo.LoginDialog;
import widget.TipPopup;

/** The title menu's Connect signs the player in on a platform and binds the account on the server. */
public class SignInTest {
	private static GoodsSortGame game;

	@BeforeClass
	public static void startGame() throws Exception {
		game = MenuStage.start(true);
		// An id above zero means the start has registered the player with the server, which the
		// tests then bind and look up.
		renderUntil(() -> PlayerProfile.getInstance().playerData.id.get() > 0);
	}

	/** Renders on the application's thread, where the backend's answers run too. */
	private static void renderUntil(BooleanSupplier done) throws InterruptedException {
		// Up to 400 rounds of 25 ms, about ten seconds; it returns without failing, so each caller
		// asserts its own condition afterwards.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			// The frame is queued rather than run here, because the condition is read on this
			// thread while rendering happens on the application's.
			Gdx.app.postRunnable(() -> game.render());
			Thread.sleep(25);
		}
	}

	/** The title menu's Connect, then Facebook in the login dialog; a new player accepts the consent first. */
	private static void connectWithFacebook() throws InterruptedException {
		Gdx.app.postRunnable(() -> game.setScreen(MenuScreen.class));
		renderUntil(() -> game.getCurrScreen() instanceof MenuScreen);
		// The clicks share one posted runnable, so the login dialog that connect opens is looked
		// up in the same pass on the application thread.
		Gdx.app.postRunnable(() -> {
			Stage stage = game.getCurrScreen().getStage();
			ConsentDialog consent = find(stage, ConsentDialog.class);
			if (consent != null) {
				click(consent.findActor("accept"));
			}
			click(stage.getRoot().findActor("connect"));
			click(find(stage, LoginDialog.class).findActor("facebook"));
		});
	}

	private static SocializeUser serverRecord(String channalUserId) throws InterruptedException {
		// Asks the server for the account bound to the channel user id and reads the answer's data
		// as a user record.
		return (SocializeUser) StandInClient.call(cb -> RestfulServices.userService.findUserByChannalUserId(channalUserId, cb)).data;
	}

	@Test
	public void connectSignsInAndASecondPlayerTakesTheAccountOver() throws Exception {
		PlayerData first = PlayerProfile.getInstance().playerData;
		// A distinct star count, checked later against the server record to show the profile was
		// uploaded when the account was bound.
		first.tripleStar.set(7);
		connectWithFacebook();
		renderUntil(() -> game.getCurrScreen() instanceof MainScreen);
		assertTrue(first.isLoggedIn());
		assertEquals("facebook", first.lastLoginPlatform.get());
		assertTrue(PlayerProfile.getInstance().getSavedBoolean("first_login_reward", false));
		// Gives the server's write time to land before the record is read.
		Thread.sleep(300);
		SocializeUser record = serverRecord(first.channalUserId.get());
		assertEquals(first.id.get(), (int) record.getId());
		assertEquals("facebook", record.getChannalCode());
		assertEquals(7L, (long) record.getStar());

		// a second player, with its own saved data, signs in on the same platform
		GameConfig.preferencesPrefix = "secondPlayer";
		// Clearing the singleton makes getInstance build a new profile from the data saved under
		// the new prefix.
		PlayerProfile.instance = null;
		PlayerData second = PlayerProfile.getInstance().playerData;
		connectWithFacebook();
		renderUntil(() -> game.getCurrScreen() instanceof MainScreen);
		// The second profile takes the first one's server id, channel id and stars from the
		// account, and gets no first-login reward of its own.
		assertEquals(first.id.get(), second.id.get());
		assertEquals(first.channalUserId.get(), second.channalUserId.get());
		assertEquals(7L, second.tripleStar.get());
		assertFalse(PlayerProfile.getInstance().getSavedBoolean("first_login_reward", false));
	}

	@Test
	public void connectWithTheServerDownShowsLoginFailed() throws Exception {
		RestfulParams up = RestfulServices.restfulParams;
		// A fresh parameter set whose user URL points at a free local port, so the sign-in request
		// cannot reach the backend.
		RestfulServices.restfulParams = new RestfulParams();
		RestfulServices.restfulParams.paraMap.put(UserService.URL_KEY, "http://127.0.0.1:" + freePort() + "/records/user");
		try {
			String channalUserId = PlayerProfile.getInstance().playerData.channalUserId.get();
			connectWithFacebook();
			renderUntil(() -> find(game.getCurrScreen().getStage(), TipPopup.class) != null);
			TipPopup message = find(game.getCurrScreen().getStage(), TipPopup.class);
			assertEquals("Login failed. Please try again later.", message.getWidgets().messageLabel.getText().toString());
			assertTrue(game.getCurrScreen() instanceof MenuScreen);
			// A failed sign-in leaves the player's channel id as it was.
			assertEquals(channalUserId, PlayerProfile.getInstance().playerData.channalUserId.get());
		} finally {
			// Restored in finally so the other test still reaches the configured user service even
			// if an assertion fails.
			RestfulServices.restfulParams = up;
		}
	}
}
