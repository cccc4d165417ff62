/*
 * Ends a guide longPress step: once a touch on the attached actor is held long enough, the
 * callback runs.
 */
package app.guide;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import model.GuideStep;

/** A longPress step is done when its frame is held down. */
public class LongPressListener extends ActorGestureListener {
	public final GuideOverlay owner;
	public final GuideStep step;
	public final Runnable callback;

	public LongPressListener(GuideOverlay owner, GuideStep step, Runnable callback) {
		this.owner = owner;
		this.step = step;
		this.callback = callback;
	}

	@Override
	public boolean longPress(Actor actor, float x, float y) {
		callback.run();
		// True marks the press handled, so lifting the finger raises no tap.
		return true;
	}
}
