package cn.lorrolix.restful.service;

import static cn.lorrolix.restful.service.StandInClient.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.lorrolix.restful.entity.RedeemCode;
import cn.lorrolix.restful.entity.RedeemHistory;
import cn.lorrolix.restful.entity.RemoteConfig;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import restful.RestfulServices;
import standin.BackendStandIn;

/** Remote configs and redeem codes against the stand-in server. */
public class ConfigAndRedeemServiceTest {
	private static BackendStandIn server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandInClient.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void savedRemoteConfigIsLoaded() throws Exception {
		RemoteConfigService configs = new RemoteConfigService();
		RemoteConfig config = new RemoteConfig();
		config.setKey("pk_open");
		config.setValue("1");
		assertTrue(call(cb -> configs.saveRemoteConig(config, cb)).success);

		List<RemoteConfig> loaded = (List<RemoteConfig>) call(configs::loadAllRemoteConfigs).data;
		assertEquals(1, loaded.size());
		assertEquals("pk_open", loaded.get(0).getKey());
		assertEquals("1", loaded.get(0).getValue());
	}

	@Test
	public void redeemingInvalidatesTheCodeAndRecordsTheUser() throws Exception {
		RedeemCodeService redeem = RestfulServices.redeemCodeService;
		RedeemCode code = new RedeemCode();
		code.setCoin(500);
		code.setValid(1);
		int codeId = (Integer) call(cb -> redeem.saveRedeemCode(code, cb)).data;
		assertNull(call(cb -> redeem.findUserRedeemHistory(7, codeId, cb)).data);

		assertTrue(call(cb -> redeem.redeem(codeId, cb)).success);
		RedeemHistory history = new RedeemHistory();
		history.setUserId(7);
		history.setRedeemId(codeId);
		assertTrue(call(cb -> redeem.saveRedeemHistory(history, cb)).success);

		RedeemCode stored = (RedeemCode) call(cb -> redeem.findRedeemCode(codeId, cb)).data;
		assertEquals(Integer.valueOf(500), stored.getCoin());
		assertEquals(Integer.valueOf(0), stored.getValid());
		RedeemHistory found = (RedeemHistory) call(cb -> redeem.findUserRedeemHistory(7, codeId, cb)).data;
		assertEquals(Integer.valueOf(7), found.getUserId());
	}
}
