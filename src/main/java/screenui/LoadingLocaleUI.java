package screenui;

import app.widgets.NinePatchProgressBar;

/**
 * The actors of the screen that reloads strings and fonts after a language change.
 */
public final class LoadingLocaleUI {
	/**
	 * Null until the screen assigns its actor.
	 */
	public NinePatchProgressBar progressBar;
}
