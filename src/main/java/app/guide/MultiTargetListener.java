package app.guide;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;

/**
 * Passes the touches on a guide's frame on to whichever of the framed actors is under them.
 */
public class MultiTargetListener extends SingleTargetListener {
	public final Actor layer;
	public final List<Actor> actors;

	public MultiTargetListener(GuideOverlay owner, Actor layer, List<Actor> actors) {
		// No single actor; targetAt below picks one per touch.
		super(owner, null);
		this.layer = layer;
		this.actors = actors;
	}

	@Override
	public Actor targetAt(float stageX, float stageY) {
		// Where framed actors overlap, the first in the list wins; with none under the touch,
		// nothing gets it.
		for (Actor actor : actors) {
			if (isOver(actor, stageX, stageY)) {
				return actor;
			}
		}
		return null;
	}
}
