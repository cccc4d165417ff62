package app.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;

import app.core.SkeletonPools;
import app.render.DefaultSpineLoader;
import app.spine.SkeletonContext;
import app.spine.SkeletonData;
import app.spine.SkeletonRendererBase;
import app.spine.SlotData;
import app.spine.StateData;

public class SpineActor extends Actor {

    public com.esotericsoftware.spine.b_2 skeletonPose;
    public com.esotericsoftware.spine.a_2 animationState;
    public StateData stateData;
    public SkeletonRendererBase renderer;
    public SkeletonData skeletonData;
    public SkeletonContext context;
    public float alpha = 1;
    public Array<String> animationNames;
    public Array<SlotData> slots;
    public Array<String> slotNames;
    public boolean flipX;
    public boolean flipY;

    public int savedBlendSrc;
    public int savedBlendDst;

    public SpineActor(String skeleton) {
        this(skeleton, 1, new DefaultSpineLoader());
    }

    public SpineActor(String skeleton, float scale) {
        this(skeleton, scale, new DefaultSpineLoader());
    }

    public SpineActor(String skeleton, float scale, DefaultSpineLoader renderer) {
        super();
        // The scale is kept in alpha and multiplied into the pose scale on every draw; it is not
        // an opacity value.
        this.alpha = scale;
        this.renderer = renderer;
        SkeletonPools.SkeletonType skeletonType = new SkeletonPools.SkeletonType(skeleton);
        this.context = new SkeletonContext(SkeletonPools.getInstance().getSkeleton(skeletonType));
        // When the context has no bones the pose is null, and draw would then throw.
        this.skeletonPose = context.bones.size == 0 ? null : (com.esotericsoftware.spine.b_2) context.bones.first();

        this.animationNames = new Array<>();
        skeletonData = context.data;
        for (Animation animation : skeletonData.animations) {
            this.animationNames.add(animation.a_5);
        }
        this.stateData = new StateData(skeletonData);
        this.animationState = new com.esotericsoftware.spine.a_2(stateData);

        this.slots = skeletonData.slots;
        this.slotNames = new Array<>();
        for (SlotData slot : slots) {
            this.slotNames.add(slot.name);
        }

    }

    /**
     * Leaves every field null, so draw cannot be called on an actor built this way.
     */
    public SpineActor() {
        super();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The renderer may change the blend function, so it is saved here and put back after the
        // skeleton is drawn.
        savedBlendSrc = batch.getBlendSrcFunc();
        savedBlendDst = batch.getBlendDstFunc();

        SkeletonContext skeletonContext = this.context;
        Color tint = this.getColor();
        if (tint == null) {
            throw new IllegalArgumentException("color cannot be null.");
        } else {
            skeletonContext.color.set(tint);
            Color color = skeletonContext.color;
            // Parent alpha is only applied for this frame; the alpha is restored after drawing so
            // it does not shrink a bit more each frame.
            float savedAlpha = color.a;
            color.a *= parentAlpha;
            // The animation advances only while the actor is drawn, using the frame delta.
            this.animationState.l(Gdx.graphics.getDeltaTime());
            this.animationState.b(skeletonContext);
            com.esotericsoftware.spine.b_2 pose = this.skeletonPose;
            // A flip is a negative scale, so flipX together with flipY also turns the picture
            // upside down.
            pose.h = this.getScaleX() * this.alpha * (this.flipX ? -1 : 1);
            pose.i = this.getScaleY() * this.alpha * (this.flipY ? -1 : 1);
            pose.g = this.getRotation();
            float x = this.getX();
            // The skeleton origin is the horizontal centre of the actor's bounds and its bottom
            // edge.
            skeletonContext.x = x + getWidth() / 2;
            skeletonContext.y = this.getY();
            skeletonContext.updateTransform();
            this.renderer.draw(batch, skeletonContext);
            color.a = savedAlpha;
            batch.setBlendFunction(savedBlendSrc, savedBlendDst);
        }
    }

    /**
     * 播放动画
     */
    public final com.esotericsoftware.spine.a_2.g_2 playAnimation(String name, boolean loop, float mixDuration, Runnable onComplete) {
        com.esotericsoftware.spine.a_2 animationState = this.animationState;
        com.esotericsoftware.spine.a_2.g_2 current = animationState.a(name, loop, mixDuration);
        // A listener is only attached to non-looping entries, since a looping entry does not reach
        // one final end.
        if (!loop && null != onComplete) {
            RunOnCompleteListener listener = new RunOnCompleteListener(onComplete);
            current.e = listener;
        }
        return current;
    }

    /**
     * 播放动画
     */
    public final void playAnimationSimple(String name, boolean loop) {
        playAnimation(name, loop, 0, null);
    }

    public final String getCurrentAnimationName() {
        com.esotericsoftware.spine.a_2 state = this.animationState;
        Array tracks = state.b_4;
        // Only the first track is read; with no tracks, or an empty first track, this returns
        // null.
        com.esotericsoftware.spine.a_2.g_2 current = tracks.size <= 0 ? null : (com.esotericsoftware.spine.a_2.g_2) tracks.get(0);
        if (current != null) {
            Animation animation = current.a;
            if (animation != null) {
                String name = animation.a_5;
                return name;
            }
        }

        return null;
    }

    public final com.esotericsoftware.spine.a_2.g_2 setAnimation(String name, boolean loop) {
        return this.setAnimationWithOptions(name, loop, true, null);
    }

    public final com.esotericsoftware.spine.a_2.g_2 setAnimationWithOptions(String name, boolean loop, boolean resetPose, Runnable onComplete) {
        // Resetting the pose keeps bone values left by the previous animation from showing through
        // the new one.
        if (resetPose) {
            this.context.resetPose();
        }

        com.esotericsoftware.spine.a_2 animationState = this.animationState;
        com.esotericsoftware.spine.a_2.g_2 current = animationState.i(name, loop);
        if (!loop && null != onComplete) {
            current.e = new CompleteRunnableListener(onComplete);
        }
        return current;
    }

    public final void setAnimationOnceWithCallback(String name, Runnable onComplete) {
        this.setAnimationWithOptions(name, false, true, onComplete);
    }

    public final void setSkin(String skinName) {
        // Changing the skin also resets the pose so the new attachments start from the setup pose.
        if (skinName != null && !"".equals(skinName)) {
            this.context.setSkin(skinName);
            this.context.resetPose();
        }
    }

}
