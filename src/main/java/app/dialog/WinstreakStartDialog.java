/*
 * Dialog from winstreak_start_dialog.xml whose start button plays the click sound, runs onConfirm
 * if it is set, and then hides itself.
 */
package app.dialog;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.AudioPlayer;
import app.ui3.StartDialogViews;

public final class WinstreakStartDialog extends EUIDialog {

	/**
	 * Read when the button is clicked, so it can be set any time before then; if it is null, the
	 * click just closes the dialog.
	 */
	public Runnable onConfirm;

	public final StartDialogViews dialogUi = new StartDialogViews(0);

	@Override
	public String getPageConfigPath() {
		return "ui/dialog/game/winstreak_start_dialog.xml";
	}

	@Override
	public void initUI() {
		dialogUi.bindActors(this);
	}

	@Override
	public void bindListeners() {
		dialogUi.startButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
                AudioPlayer.playSound("common/sound.button.click");
                if (onConfirm != null) {
                    // The callback runs before the dialog hides.
                    onConfirm.run();
                }
                hide(null);
			}
		});
	}
}
