/*
 * Makes the redeem dialog's button visible again and shows the message keyed
 * vstring/msg_redeem_not_login on the dialog's stage.
 */
package ui.promo;

import app.player.MessageUtils;
import app.widgets.LabeledButton;
import com.lorrolix.common.LorroLix;

/**
 * 兑换码未登录任务.
 */
public final class RedeemNotLoginTask implements Runnable{
	public final RedeemDialog dialog;

	public RedeemNotLoginTask(RedeemDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void run() {
		((LabeledButton)dialog.widgets.button).setVisible(true);
		MessageUtils.show(LorroLix.localization.c("vstring/msg_redeem_not_login"), dialog.getStage());
	}
}
