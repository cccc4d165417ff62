/*
 * Chain step with step value 20. It drains the board's newElements queue, asking the animator to
 * remove one element of each queued type. Types whose removal fails are requeued, and then the
 * chain proceeds.
 */
package app.game.rules;

import app.core.GameLog;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import cn.lorrolix.triple.entity.ElementType;
import chain.ActionQueue;
import chain.ChainCallback;

import java.util.ArrayList;
import java.util.Map;

public final class CrystalCheckHandler extends app.game.rules.LevelStepHandler {
	public CrystalCheckHandler(GameLevelHost level) {
		super(level);
		this.step=20;
	}
	
	@Override
	public final void handle(Map<String, Object> map, ChainCallback callback){
		GameBoard model_ = this.model;
		if ((model_.newElements.size() > 0)) {
			java.util.List<ElementType> bucketCounts = model_.newElements;
			GameLog.debug("CheckCrystalHandler() - model.getNeedRemovedElementTypes().size()=" + bucketCounts.size());
			java.util.List<ElementType> remain = new ArrayList<ElementType>();
			// Entries are taken from the head until the queue is empty, so requeued types keep
			// their original order; for example, queue A, B, C with B failing leaves B.
			while(bucketCounts.size() > 0) {
				ElementType type = bucketCounts.remove(0);
				boolean canRemove = model_.animator.removeOneOfType(type);
				if(!(canRemove)) {
					remain.add(type);
				}
			}
			// types that could not be removed stay queued for the next turn
			if ((remain.size() > 0)) {
				bucketCounts.clear();
				bucketCounts.addAll(remain);
				int remainCount = remain.size();
				GameLog.debug("can't not remove,saved for next turn.lefts.size=" + remainCount);
			}
		}
		((ActionQueue)callback).proceed(map);
	}
}
