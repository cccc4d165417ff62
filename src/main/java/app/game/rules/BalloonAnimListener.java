/*
 * Listens to a Spine balloon animation: an event named "use" runs the stored task, and a completed
 * track removes the animated actor it was built with.
 */
package app.game.rules;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import app.widgets.SpineActor;

public final class BalloonAnimListener extends AnimationState.AnimationStateAdapter {
	public final SpineActor animation;
	public final Runnable onUse;

	public BalloonAnimListener(SpineActor animation_, CubeSpawnTask onUse) {
		super();
		this.animation = animation_;
		this.onUse = onUse;
	}

	@Override
	public final void event(AnimationState.TrackEntry entry, Event event){
		// Events with any other name are ignored, and a null task is skipped.
		String name = event.getData().getName();
		boolean isUse = name.equals("use");
		if ((isUse)) {
			Runnable onUse = this.onUse;
			if (!((onUse) == null)) {
				onUse.run();
			}
		}
	}

	@Override
	public final void complete(AnimationState.TrackEntry track){
		SpineActor animation_ = this.animation;
		animation_.remove();
	}
}
