package cn.lorrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.core.GameConfig;
import app.core.HeadlessGdx;
import app.core.MenuStage;
import app.data.PlayerData;
import app.player.PlayerProfile;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.screens.GameScreen;
import restful.RestfulServices;

/** The first start registers the player with the backend; the next start finds it by its id. */
public class RegistrationTest {

	private static GoodsSortGame startAndWait(java.util.function.Predicate<GoodsSortGame> done) throws Exception {
		GoodsSortGame game = MenuStage.newGame();
		// Up to 200 frames with 25 ms pauses (about 5 s), so backend answers have time to arrive
		// between renders.
		for (int i = 0; i < 200 && !done.test(game); i++) {
			game.render();
			Thread.sleep(25);
		}
		return game;
	}

	/** The player's record as the server holds it, once it has the given number of passed levels. */
	private static JsonObject record(int id, int passedLevels) throws Exception {
		JsonObject record = null;
		// Polls up to 40 times at 25 ms, because the save reaches the server after the win. It
		// returns the last record read even when the count never matched, so the assertion shows
		// the value found.
		for (int i = 0; i < 40 && (record == null || record.get("tripleLevels").getAsInt() != passedLevels); i++) {
			Thread.sleep(25);
			URL url = new URL(GameConfig.getInstance().properties.getProperty("URL_USER") + "/" + id);
			try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				record = JsonParser.parseReader(in).getAsJsonObject();
			}
		}
		return record;
	}

	/** A won level is saved to the server too, so the next start, which takes the server's record, keeps it. */
	@Test
	public void firstStartRegistersAndTheNextFindsThePlayerByIdWithTheLevelsWon() throws Exception {
		HeadlessGdx.start();
		PlayerData player = PlayerProfile.getInstance().playerData;
		// Id 0 makes this start register a new player; the wait below ends once an id has been
		// assigned.
		player.id.set(0);
		startAndWait(started -> player.id.get() > 0 && started.getCurrScreen() instanceof GameScreen);
		assertTrue(player.id.get() > 0);

		// the new player's first level is won by its two triples: the win dialog's reward adds stars and saves
		app.triple.TripleLevelTest.Host level = new app.triple.TripleLevelTest.Host(0);
		level.clearLevelOne();
		level.play(6);
		long stars = player.tripleStar.get();
		assertTrue(stars > 0);
		JsonObject saved = record(player.id.get(), 1);
		assertEquals(1, saved.get("tripleLevels").getAsInt());
		assertEquals(stars, saved.get("tripleStar").getAsLong());

		SocializeUser renamed = new SocializeUser();
		renamed.setId(player.id.get());
		renamed.setDisplayName("Renamed on the server");
		RestfulServices.userService.updateUser(renamed, null);
		// Gives the rename time to land before the next start reads the record.
		Thread.sleep(500);
		// The next start takes the server's record: the new name arrives, while levels and stars
		// must survive.
		startAndWait(started -> "Renamed on the server".equals(player.displayName.get()));
		assertEquals("Renamed on the server", player.displayName.get());
		assertEquals(1, player.tripleLevels.get());
		assertEquals(stars, player.tripleStar.get());
	}
}
