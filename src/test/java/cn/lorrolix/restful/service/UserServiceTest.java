package cn.lorrolix.restful.service;

import static cn.lorrolix.restful.service.StandInClient.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.lorrolix.restful.entity.SocializeUser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import restful.RestfulParams;
import restful.RestfulServices;
import restful.ResultCallback.CallbackData;
import standin.BackendStandIn;

/** The user calls of the client against the stand-in server, seeded through saveUser. */
public class UserServiceTest {
	private static final UserService users = RestfulServices.userService;
	private static final SocializeUser player = new SocializeUser();
	private static BackendStandIn server;

	@BeforeClass
	public static void seed() throws Exception {
		server = StandInClient.start();
		player.setDisplayName("Player 7");
		player.setStar(30L);
		CallbackData saved = call(cb -> users.saveUser(player, cb));
		assertTrue(saved.message, saved.success);
		player.setId((Integer) saved.data);
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Test
	public void updateChangesOnlyTheGivenField() throws Exception {
		SocializeUser change = new SocializeUser();
		change.setId(player.getId());
		change.setHeadPicFileName("head_3");
		assertTrue(call(cb -> users.updateUser(change, cb)).success);

		SocializeUser stored = (SocializeUser) call(cb -> users.getUser(player.getId(), cb)).data;
		assertEquals("head_3", stored.getHeadPicFileName());
		assertEquals(player.getStar(), stored.getStar());
		assertNotNull(stored.getUpdatedAt());
	}

	@Test
	public void callToAServerThatIsNotThereFails() throws Exception {
		RestfulParams reachable = RestfulServices.restfulParams;
		RestfulServices.restfulParams = StandInClient.params(StandInClient.freePort());
		try {
			CallbackData result = call(cb -> users.findUser("id", "1", cb));
			assertFalse(result.success);
			assertTrue(result.message, result.message.startsWith("failed"));
		} finally {
			RestfulServices.restfulParams = reachable;
		}
	}
}
