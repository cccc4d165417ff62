/*
 * Handles a tap on a treasure entry's button. Only the entry at the head of its dialog's list, and
 * only when it is marked ready, is accepted; any other tap shows a tip above the button. Entries
 * with a treasure type launch the billing purchase flow with a BuyRequestCallback. Entries without
 * one call that callback at once with a successful result and the buy-succeed message, so both
 * paths share the same completion handling.
 */
package ui.promo;

import app.billing.BillingManager;
import app.core.AudioPlayer;
import app.service.BillingService;
import app.widgets.LabeledButton;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;
import ui.promo.TreasureDialog.TreasureEntry;
import widget.TipPopup;

/**
 * 领取按钮点击响应器.
 */
public final class BuyTreasureClickListener extends ClickListener{
	public final TreasureEntry entry;
	
	public BuyTreasureClickListener(TreasureEntry entry){
		this.entry = entry;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		AudioPlayer.playSound("common/sound.button.click");
		// 只接收第一个条目的领取请求
		if(!entry.dialog.entries.isEmpty() && entry.equals(entry.dialog.entries.get(0)) && entry.ready){
			BuyRequestCallback cb = new BuyRequestCallback(entry);
			((LabeledButton)entry.buttons.button).setTouchable(Touchable.disabled);
			if(entry.treasure.type!=null){
				BillingService billingService = LorroLix.billingService;
				if(null!=billingService){
					((BillingManager)billingService).launchPurchaseFlow2(entry.treasure.type.produceId, cb);
				}
			}else{
				LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
				data.result = true;
				data.msg = "msg_buy_succeed";
				cb.callback(data);
			}
		}else{
			// 提示请领取前面的奖励
			Vector2 pos = ((LabeledButton)entry.buttons.button).localToStageCoordinates(new Vector2(((LabeledButton)entry.buttons.button).getWidth()/2,((LabeledButton)entry.buttons.button).getHeight()));
			// The tip is anchored at the horizontal centre of the button's top edge, in stage
			// coordinates.
			TipPopup.show(LorroLix.localization.c("vstring/msg_need_receive_prev_rewards"), pos.x, pos.y, 2, entry.getStage());
		}
	}
}
