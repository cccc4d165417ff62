package app.guide;

import com.badlogic.gdx.scenes.scene2d.Actor;

import model.GuideStep;

/** A dragToDrag step: done, like dragTo, when the drag ends on the step's dragToActor. */
public class CloseableDialog extends DragToListener {
	/**
	 * Adds nothing to DragToListener; it works the same way.
	 */
	public CloseableDialog(GuideOverlay owner, GuideStep step, Actor layer, Runnable callback) {
		super(owner, step, layer, callback);
	}
}
