package ui.promo;

import cn.lorrolix.frame.EUIDialog;

/**
 * The notice the rank page (profile edit) and the PK page (matching failed) open: a message and a
 * close button.
 */
public class PromoDialog extends EUIDialog {
	/**
	 * Only the layout is given; this class binds no listeners of its own.
	 */
	@Override
	public String getPageConfigPath() {
		return "ui/dialog/promo_dialog.xml";
	}
}
