package app.player;

import com.badlogic.gdx.Gdx;

/**
 * Opens a web address in the device's browser.
 */
public final class UrlOpener {
	private UrlOpener() {
	}

	public static void open(String url) {
		// Whether a browser actually opened is not checked.
		Gdx.net.openURI(url);
	}
}
