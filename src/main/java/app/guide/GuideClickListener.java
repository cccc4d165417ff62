/*
 * Ties a guide step's frame to the step's end: a click anywhere on the actor this listener is
 * attached to runs the callback it was built with.
 */
package app.guide;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import model.GuideStep;

/** A click step is done when its frame is clicked. */
public class GuideClickListener extends ClickListener {
	public final GuideOverlay owner;
	public final GuideStep step;
	public final Runnable callback;

	public GuideClickListener(GuideOverlay owner, GuideStep step, Runnable callback) {
		this.owner = owner;
		this.step = step;
		this.callback = callback;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The click position is ignored, and each further click runs callback again.
		callback.run();
	}
}
