package ui.promo;

import app.player.MessageUtils;
import com.lorrolix.common.LorroLix;

public final class OperationFailedTask implements Runnable{
	/**
	 * Redeem dialog whose stage shows the failure message.
	 */
	public final RedeemDialog dialog;

	public OperationFailedTask(RedeemDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// Unlike the other redeem tasks, this one does not re-show the button.
		MessageUtils.show(LorroLix.localization.c("vstring/msg_oper_failed"), dialog.getStage());
	}
}
