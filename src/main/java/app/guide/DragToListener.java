package app.guide;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import model.GuideStep;

/** A dragTo step is done when a drag that started in its frame ends on the step's dragToActor. */
public class DragToListener extends GuideDragListener {
	public final Actor layer;

	public DragToListener(GuideOverlay owner, GuideStep step, Actor layer, Runnable callback) {
		super(owner, step, callback);
		this.layer = layer;
	}

	@Override
	public void dragStop(InputEvent event, float x, float y, int pointer) {
		// With no dragToActor name or no such actor the drag does nothing and the step stays open.
		Actor target = GuideOverlay.findTarget(step.dragToActor);
		// Tested in stage coordinates, so wherever the target sits in the tree works.
		if (target != null && SingleTargetListener.isOver(target, event.getStageX(), event.getStageY())) {
			callback.run();
		}
	}
}
