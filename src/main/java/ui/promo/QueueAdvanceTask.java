/*
 * Advances an ItemQueueDialog by removing its head item, sliding it left by its own width and
 * hiding it. Remaining items within visibleCount move to the slot groups named group1, group2 and
 * so on, staggered 0.2 s apart. The rest are hidden and moved 100 below the anchor minus their
 * height. After 2 s, QueueUnlockTask unlocks the new head.
 */
package ui.promo;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import ui.promo.ItemQueueDialog.QueueItem;

/**
 * 使等待队列前进的task.
 */
public final class QueueAdvanceTask implements Runnable{
	public final ItemQueueDialog queue;
	public QueueAdvanceTask(ItemQueueDialog queue){
		this.queue = queue;
	}
	@Override
	public void run() {
		if(!queue.items.isEmpty()){
			// 取出第0个条目并隐藏之
			QueueItem item = queue.items.remove(0);
			item.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(-item.getWidth(), 0, 0.5f, Interpolation.swingOut),Actions.alpha(1, 0.5f)),
					Actions.visible(false)));
			
			// 其他元素向前移
			for(int i=0;i<queue.items.size();i++){
				// For example, the new head (i=0) starts moving after 0.2 s and the third item
				// (i=2) after 0.6 s.
				float delay = (i+1)*0.2f;
				QueueItem nextItem = queue.items.get(i);
				if(i<queue.visibleCount){
					// 仍然在窗口中的元素
					Group parent = (Group)queue.findActor("group"+(i+1));
					
					nextItem.setVisible(true);
					// If no slot group has that name, the item is made visible but not moved.
					if(parent!=null){
						nextItem.addAction(Actions.sequence(
								Actions.delay(delay),
								Actions.moveTo(parent.getX(), parent.getY(),0.5f, Interpolation.swingOut)
								));
					}
				}else{
					// 不在窗口中的元素
					nextItem.setVisible(false);
					nextItem.addAction(Actions.moveTo(queue.layout.anchor.getX(), queue.layout.anchor.getY()-nextItem.getHeight()-100,0.5f));
				}
			}
			
			// 延后解锁
			queue.addAction(Actions.delay(2, Actions.run(new QueueUnlockTask(queue))));
		}
	}
}
