package app.rank;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.badlogic.gdx.Gdx;

import app.core.ActorUtils;
import app.core.HeadlessGdx;
import com.lorrolix.common.LorroLix;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.restful.service.StandInClient;
import restful.RestfulServices;
import standin.BackendStandIn;

/** Builds hub pages the way the hub screen does, against the stand-in server. */
final class Hub {
	private Hub() {
	}

	static BackendStandIn server() throws Exception {
		HeadlessGdx.start();
		return StandInClient.start();
	}

	static VScreen screen(VScreen screen) {
		HeadlessGdx.start();
		LorroLix.resourceLoader.load("values/");
		LorroLix.resourceLoader.load("freefonts.xml");
		LorroLix.resourceLoader.assetManager.finishLoading();
		cn.lorrolix.frame.GameHolder.set(screen.getGame());
		screen.show();
		return screen;
	}

	/** The hub's page set-up: properties, layout, actors, listeners, attached, then hidden. */
	static <T extends BasePage> T build(T page) {
		page.initProperties();
		page.bindUI();
		page.initUI();
		page.bindListeners();
		page.screen.getStage().addActor(page);
		ActorUtils.centerInParent(page);
		page.afterAddToParent();
		return page;
	}

	/** Saves a user on the stand-in and answers its id. */
	static int save(SocializeUser user) throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		Object[] id = new Object[1];
		RestfulServices.userService.saveUser(user, data -> {
			id[0] = data.data;
			done.countDown();
		});
		assertTrue(done.await(10, TimeUnit.SECONDS));
		return ((Number) id[0]).intValue();
	}

	/** Acts the stage (and lets the backend's answers run) until done holds, for at most 10 s. */
	static void until(VScreen screen, BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Gdx.app.postRunnable(() -> screen.getStage().act(0.05f));
			Thread.sleep(25);
		}
		assertTrue(done.getAsBoolean());
	}
}
