package app.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Rectangle;
import com.lorrolix.common.LorroLix;

import b2.LoginServiceImpl;
import c2.AndroidPlatformService;
import cn.lorrolix.GoodsSortGame;
import cn.lorrolix.frame.VGameListener;
import platform.AdHandler;

/**
 * Starts the game in a portrait 9:16 window. A desktop window has no safe-area insets and no
 * border image.
 */
public class DesktopLauncher implements VGameListener {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Goods Sort");
		// 405 by 720 is 9:16, the same shape as the 720 by 1280 stage.
		config.setWindowedMode(405, 720);
		config.setForegroundFPS(60);
		// The Lwjgl3Application constructor starts the game and returns only when the window
		// closes, so the services must be set first.
		handInServices();
		new Lwjgl3Application(new GoodsSortGame(new DesktopLauncher()), config);
	}

	/** Hands the game the stand-ins of the phone's services, as a phone's start hands in its own. */
	public static void handInServices() {
		LorroLix.adService = new AdHandler();
		LorroLix.platformService = new AndroidPlatformService();
		LorroLix.loginService = new LoginServiceImpl();
	}

	/**
	 * Returns null: a desktop window has no border image to draw.
	 */
	@Override
	public Pixmap getIphoneXPixmap(String path) {
		return null;
	}

	/**
	 * All four insets zero, so the layout uses the whole window.
	 */
	@Override
	public Rectangle getSafeAreaInsets() {
		return new Rectangle();
	}
}
