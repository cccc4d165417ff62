package ui.promo;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.AudioPlayer;
import app.player.PlayerProfile;
import cn.lorrolix.frame.EUIDialog;

/**
 * Asks a new player to accept the data-use terms; the answer is saved, so it is asked once.
 */
public class ConsentDialog extends EUIDialog {
	@Override
	public String getPageConfigPath() {
		return "ui/dialog/consent_dialog.xml";
	}

	@Override
	public void bindListeners() {
		findActor("accept").addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.button.click");
				PlayerProfile.getInstance().playerData.consentAccepted.set(true);
				// Flushed at once rather than left to a later save, so the answer is stored before
				// the dialog goes.
				PlayerProfile.getInstance().playerData.consentAccepted.flush();
				// The dialog hides only after the answer is stored.
				hide(closeCallback);
			}
		});
	}
}
