/*
 * Points the user service's URL at a local port that a just-closed socket left free, so the lookup
 * has nothing to connect to and must come back through its callback as a failure.
 */
package cn.lorrolix.restful.service;

import static cn.lorrolix.restful.service.StandInClient.call;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.core.HeadlessGdx;
import restful.RestfulParams;
import restful.RestfulServices;
import restful.ResultCallback.CallbackData;

/** The user calls of the client when no server answers. */
public class UserServiceTest {
	@Test
	public void callToAServerThatIsNotThereFails() throws Exception {
		HeadlessGdx.start();
		RestfulServices.restfulParams = new RestfulParams();
		RestfulServices.restfulParams.paraMap.put(UserService.URL_KEY, "http://127.0.0.1:" + StandInClient.freePort() + "/records/user");
		// call waits at most 10 s on a latch, so a lost callback fails the test instead of
		// blocking it.
		CallbackData result = call(cb -> RestfulServices.userService.findUser("id", "1", cb));
		assertFalse(result.success);
		assertTrue(result.message, result.message.startsWith("failed"));
	}
}
