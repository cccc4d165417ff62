package ui.promo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import cn.lorrolix.frame.EUIDialog;

/**
 * Tells the player that this copy of the game was altered; its only button leaves the game.
 */
public class ApkCrackDialog extends EUIDialog {
	@Override
	public String getPageConfigPath() {
		return "ui/dialog/apk_crack_dialog.xml";
	}

	@Override
	public void bindListeners() {
		findActor("exit").addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Exits straight away with no sound and no hide, so no close callback runs.
				Gdx.app.exit();
			}
		});
	}
}
