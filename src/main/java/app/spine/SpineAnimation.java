package app.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;

import app.core.SkeletonPools;

/**
 * A pooled Spine skeleton that an element view draws at a point of its own, playing on one track.
 */
public class SpineAnimation {
	public final Skeleton skeleton;
	public final AnimationStateData stateData;
	public final AnimationState state;
	public final SkeletonRenderer renderer;
	public final int track;

	public SpineAnimation(String name, SkeletonRenderer renderer, int track) {
		// The skeleton comes from the shared pool by name; the state data and state below are this
		// instance's own.
		this.skeleton = SkeletonPools.getInstance().getSkeleton(new SkeletonPools.SkeletonType(name));
		this.stateData = new AnimationStateData(skeleton.getData());
		this.state = new AnimationState(stateData);
		this.renderer = renderer;
		this.track = track;
	}

	public AnimationState.TrackEntry setAnimation(String name, boolean loop) {
		return state.setAnimation(track, name, loop);
	}

	/**
	 * Advances the animation by the frame time and draws it with its root at x, y.
	 */
	public void draw(Batch batch, float x, float y, float scaleX, float scaleY, float rotation, Color color) {
		// Uses the global frame delta. Drawing twice in one frame advances the animation twice,
		// and a view that is not drawn stays frozen.
		state.update(Gdx.graphics.getDeltaTime());
		state.apply(skeleton);
		skeleton.setPosition(x, y);
		// Scale and rotation go on the root bone and are set on every draw, so the values of the
		// latest call win.
		skeleton.getRootBone().setScale(scaleX, scaleY);
		skeleton.getRootBone().setRotation(rotation);
		skeleton.getColor().set(color);
		// Must come after the pose, position, root and colour changes, or the renderer draws stale
		// transforms.
		skeleton.updateWorldTransform();
		renderer.draw(batch, skeleton);
	}

	/** On track 0, drawn with the game's renderer. */
	public SpineAnimation(String name) {
		this(name, cn.lorrolix.frame.GameHolder.get().skeletonRenderer, 0);
	}

	/** Queues a looping animation after the current one. */
	public AnimationState.TrackEntry addAnimation(String name) {
		// Delay 0 queues the looping animation after the current entry on this track.
		return state.addAnimation(track, name, true, 0);
	}
}
