package cn.lorrolix.restful.service;

import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import restful.RestfulServices;
import restful.ResultCallback;
import standin.BackendStandIn;

/** Starts the stand-in server on a free port for the game, and sends the client's calls to it. */
public final class StandInClient {
	private StandInClient() {
	}

	/** The stand-in the game's settings point at, once started. */
	public static BackendStandIn server;

	/** Starts the stand-in on a free port, once, and points the game's own settings (GameConfig) at it. */
	public static BackendStandIn startForGame() throws Exception {
		// Later calls return the same server and do not rewrite the settings a second time.
		if (server != null) {
			return server;
		}
		int port = freePort();
		server = new BackendStandIn(port);
		server.start();
		Properties config = app.core.GameConfig.getInstance().properties;
		for (String key : config.stringPropertyNames()) {
			// Only values containing ":8090/" change, each getting ":" + port + "/"; other
			// settings stay as they are.
			config.put(key, config.getProperty(key).replace(":8090/", ":" + port + "/"));
		}
		return server;
	}

	public static int freePort() throws Exception {
		// Port 0 lets the system pick a free port. The socket closes on return, so the port is
		// free but not reserved.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** Saves a user on the stand-in and answers its id. */
	public static int save(cn.lorrolix.restful.entity.SocializeUser user) throws InterruptedException {
		// The answer's data must be a Number; anything else throws ClassCastException.
		return ((Number) call(cb -> RestfulServices.userService.saveUser(user, cb)).data).intValue();
	}

	/** Sends one call and waits for its callback, which arrives on the network thread. */
	public static ResultCallback.CallbackData call(Consumer<ResultCallback> request) throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// One-slot array so the lambda can store the result; countDown before await's return makes
		// the write visible here.
		ResultCallback.CallbackData[] result = new ResultCallback.CallbackData[1];
		request.accept(data -> {
			result[0] = data;
			done.countDown();
		});
		// Fails the test after 10 s instead of hanging on a callback that never comes.
		assertTrue("no callback within 10 s", done.await(10, TimeUnit.SECONDS));
		return result[0];
	}
}
