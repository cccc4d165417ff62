/*
 * Handles a tap on a queue item's buy button. Only the item at the head of its queue, and only
 * when it is marked ready, may be bought; any other tap shows a tip above the button. Items with a
 * treasure type go through the billing purchase flow with a PurchaseCallback. Items without one
 * call that callback directly with a successful result, so both paths end in the same reward
 * handling.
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
import ui.promo.ItemQueueDialog.QueueItem;
import widget.TipPopup;

/**
 * 购买按钮点击响应器.
 */
public final class BuyClickListener extends ClickListener{
	public final QueueItem item;
	
	public BuyClickListener(QueueItem item){
		this.item = item;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		AudioPlayer.playSound("common/sound.button.click");
		// 只接收第一个条目的领取请求
		if(!item.queue.items.isEmpty() && item.equals(item.queue.items.get(0)) && item.ready){
			PurchaseCallback cb = new PurchaseCallback(item);
			((LabeledButton)item.buttons.button).setTouchable(Touchable.disabled);
			if(item.treasure.type!=null){
				BillingService billingService = LorroLix.billingService;
				if(null!=billingService){
					((BillingManager)billingService).launchPurchaseFlow2(item.treasure.type.produceId, cb);
				}
			}else{
				LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
				data.result = true;
				data.msg = "msg_buy_succeed";
				cb.callback(data);
			}
		}else{
			// 提示请领取前面的奖励
			Vector2 pos = ((LabeledButton)item.buttons.button).localToStageCoordinates(new Vector2(((LabeledButton)item.buttons.button).getWidth()/2,((LabeledButton)item.buttons.button).getHeight()));
			// The tip is anchored at the horizontal centre of the button's top edge, converted to
			// stage coordinates.
			TipPopup.show(LorroLix.localization.c("vstring/msg_need_receive_prev_rewards"), pos.x, pos.y, 2, item.getStage());
		}
	}
}
