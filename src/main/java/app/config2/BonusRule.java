package app.config2;

import app.cubicle.Cubicle;
import app.game.rules.LevelStepHandler;
import app.game.state.GameLevelHost;

import chain.ActionQueue;
import chain.ChainCallback;

import cn.lorrolix.triple.entity.ElementActor;

import com.badlogic.gdx.math.Vector2;

import java.util.List;
import java.util.Map;

/**
 * Autoplay's turn, last in the chain: it drops one tile of the triple the hint would show into a
 * free slot of the cubicle of the first of them, as a player's drag would.
 */
public final class BonusRule extends LevelStepHandler {

	public BonusRule(GameLevelHost level) {
		super(level);
		this.step = 110;
	}

	@Override
	public void handle(Map<String, Object> map, ChainCallback callback) {
		((ActionQueue) callback).proceed(map);
		if (!Config.autoPlayEnabled || !model.filled) {
			return;
		}
		List<ElementActor> group = model.animator.findHintGroup();
		// Without three tiles there is no triple to build.
		if (group == null || group.size() < 3) {
			return;
		}
		Cubicle target = group.get(0).board;
		List free = target.freeColumns();
		for (ElementActor e : group) {
			// Moves only the first tile outside the target, one per turn.
			if (e.board != target && !free.isEmpty()) {
				// The drop point is the tile's (35, 70), as the controller probes it.
				Vector2 p = target.localToStageCoordinates(new Vector2(target.slotX((Integer) free.get(0)) + 35, 70));
				e.getParent().stageToLocalCoordinates(p);
				// Moves the tile back by (35, 70), so that its corner stands where the drop point
				// lies.
				e.setPosition(p.x - 35, p.y - 70);
				view.onTouchUp(e);
				return;
			}
		}
	}
}
