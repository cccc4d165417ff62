/*
 * Runs when the reward dialog for a purchase closes. It blocks touches on the queue, increases the
 * saved progress by one and flushes it, then advances the queue with QueueAdvanceTask after 0.2 s.
 * QueueUnlockTask later restores touch.
 */
package ui.promo;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.player.PlayerProfile;
import ui.promo.ItemQueueDialog.QueueItem;

/**
 * 购买后关闭任务.
 */
public final class PurchaseCloseTask implements Runnable{
	public final QueueItem item;
	
	public PurchaseCloseTask(QueueItem item){
		this.item = item;
	}

	@Override
	public void run() {
		ItemQueueDialog queue = item.queue;
		queue.setCanTouch(false);
		
		PlayerProfile.getInstance().playerData.progress.increase(1).flush();
		
		// 显示下一个
		queue.addAction(Actions.delay(0.2f, Actions.run(new QueueAdvanceTask(queue))));
	}
}
