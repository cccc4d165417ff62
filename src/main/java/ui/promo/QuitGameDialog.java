/*
 * A leave-the-game dialog whose two buttons play the click sound and then differ. "exit" runs
 * exitCallback directly and does not hide the dialog, so that callback decides what follows.
 * "cancel" hides the dialog and hands hideCallback to hide.
 */
package ui.promo;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.AudioPlayer;
import cn.lorrolix.frame.EUIDialog;

/**
 * Asks whether to leave the game: "exit" runs exitCallback, "cancel" hides the dialog and runs
 * hideCallback.
 */
public class QuitGameDialog extends EUIDialog {
	public Runnable hideCallback;
	public Runnable exitCallback;

	@Override
	public String getPageConfigPath() {
		return "ui/dialog/quit_game_dialog.xml";
	}

	@Override
	public void bindListeners() {
		findActor("exit").addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.button.click");
				// With no exitCallback set, the exit button only plays its sound and the dialog
				// stays open.
				if (exitCallback != null) {
					exitCallback.run();
				}
			}
		});
		findActor("cancel").addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.button.click");
				hide(hideCallback);
			}
		});
	}
}
