package screenui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.widgets.NinePatchProgressBar;

/**
 * The actors of the startup loading screen.
 */
public final class LoadingUI {
	/**
	 * Null until the screen assigns its actors.
	 */
	public Label loadingLabel;
	public NinePatchProgressBar progressBar;
}
