package ui.promo;

import app.player.MessageUtils;
import app.widgets.LabeledButton;
import com.lorrolix.common.LorroLix;

public final class OperationFailedTask implements Runnable{
	/**
	 * Redeem dialog whose button is re-shown and whose stage shows the failure message.
	 */
	public final RedeemDialog dialog;

	public OperationFailedTask(RedeemDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void run() {
		((LabeledButton)dialog.widgets.button).setVisible(true);
		MessageUtils.show(LorroLix.localization.c("vstring/msg_oper_failed"), dialog.getStage());
	}
}
