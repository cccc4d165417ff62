package app.guide;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

import model.GuideStep;

/** A drag step is done when a drag that started in its frame ends. */
public class GuideDragListener extends DragListener {
	public final GuideOverlay owner;
	public final GuideStep step;
	public final Runnable callback;

	public GuideDragListener(GuideOverlay owner, GuideStep step, Runnable callback) {
		this.owner = owner;
		this.step = step;
		this.callback = callback;
	}

	@Override
	public void dragStop(InputEvent event, float x, float y, int pointer) {
		// Any drag end counts, wherever it stops; DragToListener narrows this to one target.
		callback.run();
	}
}
