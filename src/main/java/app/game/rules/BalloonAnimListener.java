package app.game.rules;

import anim.SpineEvent;
import app.widgets.SpineActor;

/**
 * Spine listener: runs the spawn on the "use" event and removes the balloon when its animation
 * completes.
 */
public final class BalloonAnimListener extends com.esotericsoftware.spine.a_2.c_2 {
	public final SpineActor animation;
	public final Runnable onUse;

	public BalloonAnimListener(SpineActor animation_, CubeSpawnTask onUse) {
		super();
		this.animation = animation_;
		this.onUse = onUse;
	}

	@Override
	public final void event(com.esotericsoftware.spine.a_2.g_2 entry, SpineEvent event){
		String name = event.data.name;
		boolean isUse = name.equals("use");
		if ((isUse)) {
			Runnable onUse = this.onUse;
			if (!((onUse) == null)) {
				onUse.run();
			}
		}
	}

	@Override
	public final void complete(com.esotericsoftware.spine.a_2.g_2 track){
		SpineActor animation_ = this.animation;
		animation_.remove();
	}
}
