package cn.lorrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import app.core.GameConfig;
import app.core.HeadlessGdx;
import app.data.PlayerData;
import app.desktop.DesktopLauncher;
import app.player.PlayerProfile;
import cn.lorrolix.restful.entity.SocializeUser;
import restful.RestfulServices;
import standin.BackendStandIn;

/** The first start registers the player with the backend; the next start finds it by its id. */
public class RegistrationTest {

	private static void startAndWait(java.util.function.BooleanSupplier done) throws Exception {
		GoodsSortGame game = new GoodsSortGame(new DesktopLauncher());
		game.create();
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			game.render();
			Thread.sleep(25);
		}
	}

	@Test
	public void firstStartRegistersAndTheNextFindsThePlayerById() throws Exception {
		HeadlessGdx.start();
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		BackendStandIn server = new BackendStandIn(port);
		server.start();
		try {
			for (Map.Entry<Object, Object> entry : new HashMap<>(GameConfig.getInstance().properties).entrySet()) {
				entry.setValue(entry.getValue().toString().replace(":8090/", ":" + port + "/"));
				GameConfig.getInstance().properties.put(entry.getKey(), entry.getValue());
			}
			PlayerData player = PlayerProfile.getInstance().playerData;
			player.id.set(0);
			startAndWait(() -> player.id.get() > 0);
			assertTrue(player.id.get() > 0);

			SocializeUser renamed = new SocializeUser();
			renamed.setId(player.id.get());
			renamed.setDisplayName("Renamed on the server");
			RestfulServices.userService.updateUser(renamed, null);
			Thread.sleep(500);
			startAndWait(() -> "Renamed on the server".equals(player.displayName.get()));
			assertEquals("Renamed on the server", player.displayName.get());
		} finally {
			server.stop();
		}
	}
}
