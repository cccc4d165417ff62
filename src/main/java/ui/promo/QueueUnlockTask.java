/*
 * Ends a queue advance: unlocks the new head item when one exists, and re-enables touch on the
 * queue even when the queue is empty.
 */
package ui.promo;

import ui.promo.ItemQueueDialog.QueueItem;

/**
 * 队列解锁显示.
 */
public final class QueueUnlockTask implements Runnable{
	public final ItemQueueDialog queue;
	
	public QueueUnlockTask(ItemQueueDialog queue){
		this.queue = queue;
	}

	@Override
	public void run() {
		if(!queue.items.isEmpty()){
			QueueItem firstItem = queue.items.get(0);
			firstItem.unlock();
		}
		queue.setCanTouch(true);
	}
	
}
