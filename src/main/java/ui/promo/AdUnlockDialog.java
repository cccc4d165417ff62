package ui.promo;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.AudioPlayer;
import app.player.AdManager;
import cn.lorrolix.frame.EUIDialog;

/**
 * Offers to open a covered cubicle for a rewarded ad: "watch" shows the ad and, once it was
 * watched, hides the dialog and runs confirmCallback; "close" hides it.
 */
public class AdUnlockDialog extends EUIDialog {
	public Runnable confirmCallback;

	@Override
	public String getPageConfigPath() {
		return "ui/dialog/ad_unlock_dialog.xml";
	}

	@Override
	public void bindListeners() {
		findActor("watch").addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.button.click");
				// Only the watched callback hides the dialog; otherwise it stays open.
				AdManager.showAd(getStage(), new Runnable() {
					@Override
					public void run() {
						// confirmCallback is read at that moment, so it may be set after the
						// listeners are bound.
						hide(confirmCallback);
					}
				}, null);
			}
		});
	}
}
