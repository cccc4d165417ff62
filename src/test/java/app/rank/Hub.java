package app.rank;

import java.util.function.BooleanSupplier;

import app.core.HeadlessGdx;
import app.core.MenuStage;
import com.lorrolix.common.LorroLix;
import cn.lorrolix.frame.VScreen;

/** A hub screen of its own, for the offer dialogs' test. */
final class Hub {
	private Hub() {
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

	static void until(VScreen screen, BooleanSupplier done) throws InterruptedException {
		MenuStage.until(screen.getStage(), done);
	}
}
