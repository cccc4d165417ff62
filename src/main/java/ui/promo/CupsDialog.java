package ui.promo;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.player.PlayerProfile;
import cn.lorrolix.frame.EUIDialog;

/**
 * The daily challenge's cups: how cups are won and how many the player has.
 */
public class CupsDialog extends EUIDialog {
	@Override
	public String getPageConfigPath() {
		return "ui/dialog/cups_dialog.xml";
	}

	/**
	 * The count is read once when the UI is built, and it is not updated while the dialog is open.
	 */
	@Override
	public void initUI() {
		((Label) findActor("countLabel")).setText(PlayerProfile.getInstance().playerData.dailyCups.get());
	}
}
