package app.guide;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Passes the touches on a guide's frame on to the framed actor, so the game answers them as if
 * there were no overlay.
 */
public class SingleTargetListener implements EventListener {
	public final GuideOverlay owner;
	public final Actor actor;

	public SingleTargetListener(GuideOverlay owner, Actor actor) {
		this.owner = owner;
		this.actor = actor;
	}

	/** The actor that gets the touch at that stage point. */
	public Actor targetAt(float stageX, float stageY) {
		return actor;
	}

	@Override
	public boolean handle(Event event) {
		if (!(event instanceof InputEvent)) {
			return false;
		}
		InputEvent input = (InputEvent) event;
		InputEvent.Type type = input.getType();
		// Only touch down, drag and up are passed on; other events are left alone.
		if (type != InputEvent.Type.touchDown && type != InputEvent.Type.touchDragged && type != InputEvent.Type.touchUp) {
			return false;
		}
		Actor target = targetAt(input.getStageX(), input.getStageY());
		if (target != null) {
			// A copy is fired, so the original event keeps its own target and handled state.
			InputEvent copy = new InputEvent();
			copy.setType(type);
			copy.setStage(input.getStage());
			copy.setStageX(input.getStageX());
			copy.setStageY(input.getStageY());
			copy.setPointer(input.getPointer());
			copy.setButton(input.getButton());
			target.fire(copy);
		}
		// Claiming touchDown gives this listener touch focus, so the drag and up that follow reach
		// it even outside the frame.
		return type == InputEvent.Type.touchDown;
	}

	/** Whether the stage point lies on the actor. */
	public static boolean isOver(Actor actor, float stageX, float stageY) {
		Vector2 local = actor.stageToLocalCoordinates(new Vector2(stageX, stageY));
		// Bounds are half-open and tested in the actor's local coordinates, so a moved or scaled
		// parent still gives the right answer.
		return local.x >= 0 && local.y >= 0 && local.x < actor.getWidth() && local.y < actor.getHeight();
	}
}
