/*
 * A sign-in choice dialog with two buttons, each given its own LoginListener in bindListeners. A
 * click plays the button sound, then hides the dialog and hands hide the callback that matches the
 * button. The callbacks are public fields that callers fill in, and they are read only when a
 * button is clicked.
 */
package ui.promo;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.AudioPlayer;
import cn.lorrolix.frame.EUIDialog;

/**
 * Lets the player pick the platform to sign in with; the chosen button's callback starts it.
 */
public class LoginDialog extends EUIDialog {
	public Runnable facebookCallback;
	public Runnable gpgsCallback;

	@Override
	public String getPageConfigPath() {
		return "ui/dialog/login_dialog.xml";
	}

	@Override
	public void bindListeners() {
		findActor("facebook").addListener(new LoginListener(true));
		findActor("google").addListener(new LoginListener(false));
	}

	private final class LoginListener extends ClickListener {
		/**
		 * True for the "facebook" button, false for "google". Because the field is chosen at click
		 * time, a callback assigned after bindListeners has run still takes effect.
		 */
		private final boolean facebook;

		LoginListener(boolean facebook) {
			this.facebook = facebook;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			AudioPlayer.playSound("common/sound.button.click");
			hide(facebook ? facebookCallback : gpgsCallback);
		}
	}
}
