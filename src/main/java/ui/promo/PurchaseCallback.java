/*
 * Finishes a queue item's purchase by re-enabling its buy button. On success it shows a
 * CloseableDialog with the item's rewards, and closing that dialog advances the queue through
 * PurchaseCloseTask. On failure it shows the buy-failed message on the item's stage.
 */
package ui.promo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import app.player.MessageUtils;
import app.widgets.LabeledButton;
import ui.promo.ItemQueueDialog.QueueItem;

/**
 * 购买回调.
 */
public final class PurchaseCallback implements LorroLixCallback {
	public final QueueItem item;
	
	public PurchaseCallback(QueueItem item){
		this.item = item;
	}
	@Override
	public void callback(final CallbackData data) {
		// Posted so that the actor changes run on the rendering thread, whichever thread invokes
		// the callback.
		Gdx.app.postRunnable(new Runnable(){
			@Override
			public void run() {
				((LabeledButton)item.buttons.button).setTouchable(Touchable.enabled);
				if(data.result){
					CloseableDialog dialog = (CloseableDialog) new CloseableDialog().build(item.getStage());
					dialog.setRewards(item.treasure.rewards);
					dialog.showRewards();
					dialog.setCloseCallback(new PurchaseCloseTask(item));
				}else{
					MessageUtils.show(LorroLix.localization.c("vstring/msg_buy_failed"), item.getStage());
				}
			}
		});
	}
}
