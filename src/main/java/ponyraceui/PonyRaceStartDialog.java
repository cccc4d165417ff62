/*
 * Loads the start page layout and binds the start button, whose click hands the race state to
 * PonyRaceManager.
 */
package ponyraceui;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.AudioPlayer;
import ponyrace.PonyRaceManager;

/**
 * Invites the player to the pony race; "start" joins it and closes the dialog.
 */
public final class PonyRaceStartDialog extends EUIDialog {

	@Override
	public String getPageConfigPath() {
		return "ui/dialog/ponyrace/pony_race_start_dialog.xml";
	}

	@Override
	public void bindListeners() {
		findActor("start").addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.button.click");
				// Sets the start time to now, zeroes points and wins, clears finished and flushes
				// the preferences, even over a running race.
				PonyRaceManager.getInstance().start();
				hide(closeCallback);
			}
		});
	}
}
