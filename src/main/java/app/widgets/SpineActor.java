/*
 * Shows a Spine skeleton as a scene2d actor. Each instance builds its own Skeleton from what
 * SkeletonPools returns, plus an AnimationState that plays on track 0. Every draw advances and
 * applies the animation, copies the actor's scale, flip, rotation and position onto the root bone
 * and skeleton, renders, then restores the batch blend function. The animation methods either
 * queue or replace the track 0 entry and can attach a completion callback to non-looping entries.
 * setSkin and setSlotImage change what the skeleton shows.
 */
package app.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SlotData;
import com.esotericsoftware.spine.attachments.RegionAttachment;

import app.core.ActorUtils;
import app.core.SkeletonPools;

public class SpineActor extends Actor {

    /**
     * First bone of the skeleton, or null when it has none; draw writes the actor's scale, flip
     * and rotation onto it.
     */
    public Bone skeletonPose;
    public AnimationState animationState;
    public AnimationStateData stateData;
    public SkeletonRenderer renderer;
    public SkeletonData skeletonData;
    public Skeleton context;
    /**
     * Holds the scale passed to the constructor, not an opacity; draw multiplies it into the bone
     * scale.
     */
    public float alpha = 1;
    public Array<String> animationNames;
    public Array<SlotData> slots;
    public Array<String> slotNames;
    public boolean flipX;
    public boolean flipY;

    /**
     * Saved each frame because the skeleton renderer may change the batch blend function for slot
     * blend modes.
     */
    public int savedBlendSrc;
    public int savedBlendDst;

    public SpineActor(String skeleton) {
        this(skeleton, 1, new SkeletonRenderer());
    }

    public SpineActor(String skeleton, float scale) {
        this(skeleton, scale, new SkeletonRenderer());
    }

    public SpineActor(String skeleton, float scale, SkeletonRenderer renderer) {
        super();
        this.alpha = scale;
        this.renderer = renderer;
        SkeletonPools.SkeletonType skeletonType = new SkeletonPools.SkeletonType(skeleton);
        // Each actor wraps a new Skeleton object, so its pose, skin and slot attachments change
        // separately from other actors.
        this.context = new Skeleton(SkeletonPools.getInstance().getSkeleton(skeletonType));
        this.skeletonPose = context.getBones().size == 0 ? null : (Bone) context.getBones().first();

        this.animationNames = new Array<>();
        skeletonData = context.getData();
        for (Animation animation : skeletonData.getAnimations()) {
            this.animationNames.add(animation.getName());
        }
        this.stateData = new AnimationStateData(skeletonData);
        this.animationState = new AnimationState(stateData);

        this.slots = skeletonData.getSlots();
        this.slotNames = new Array<>();
        for (SlotData slot : slots) {
            this.slotNames.add(slot.getName());
        }

    }

    /**
     * Leaves the skeleton, state and renderer null, so draw and the animation methods need the
     * loading constructor.
     */
    public SpineActor() {
        super();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        savedBlendSrc = batch.getBlendSrcFunc();
        savedBlendDst = batch.getBlendDstFunc();

        Skeleton skeletonContext = this.context;
        Color tint = this.getColor();
        if (tint == null) {
            throw new IllegalArgumentException("color cannot be null.");
        } else {
            // The tint is copied every frame, and its alpha is multiplied by parentAlpha just for
            // this render; for example, alpha 1 under a parent at 0.5 draws at half opacity.
            skeletonContext.getColor().set(tint);
            Color color = skeletonContext.getColor();
            float savedAlpha = color.a;
            color.a *= parentAlpha;
            // The animation advances by the frame's delta time only while the actor is being
            // drawn.
            this.animationState.update(Gdx.graphics.getDeltaTime());
            this.animationState.apply(skeletonContext);
            Bone pose = this.skeletonPose;
            // For example, actor scale 1, stored scale 0.5 and flipX give a bone scaleX of -0.5.
            pose.setScaleX(this.getScaleX() * this.alpha * (this.flipX ? -1 : 1));
            pose.setScaleY(this.getScaleY() * this.alpha * (this.flipY ? -1 : 1));
            pose.setRotation(this.getRotation());
            float x = this.getX();
            // The skeleton origin sits at the bottom-center of the actor's bounds; for example, x
            // 20 and width 100 place it at 70.
            skeletonContext.setX(x + getWidth() / 2);
            skeletonContext.setY(this.getY());
            // World transforms are recomputed after the bone and position changes and before
            // rendering, so this frame's pose is the one drawn.
            skeletonContext.updateWorldTransform();
            this.renderer.draw(batch, skeletonContext);
            color.a = savedAlpha;
            batch.setBlendFunction(savedBlendSrc, savedBlendDst);
        }
    }

    /**
     * 播放动画
     */
    public final AnimationState.TrackEntry playAnimation(String name, boolean loop, float mixDuration, Runnable onComplete) {
        AnimationState animationState = this.animationState;
        // Queues the entry behind whatever track 0 holds instead of replacing it; the last
        // argument goes to Spine's delay parameter.
        AnimationState.TrackEntry current = animationState.addAnimation(0, name, loop, mixDuration);
        // A looping entry never gets the callback.
        if (!loop && null != onComplete) {
            RunOnCompleteListener listener = new RunOnCompleteListener(onComplete);
            current.setListener(listener);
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
        AnimationState state = this.animationState;
        Array tracks = state.getTracks();
        // Only track 0 is examined; the method returns null when that track is empty or has no
        // animation.
        AnimationState.TrackEntry current = tracks.size <= 0 ? null : (AnimationState.TrackEntry) tracks.get(0);
        if (current != null) {
            Animation animation = current.getAnimation();
            if (animation != null) {
                String name = animation.getName();
                return name;
            }
        }

        return null;
    }

    public final AnimationState.TrackEntry setAnimation(String name, boolean loop) {
        return this.setAnimationWithOptions(name, loop, true, null);
    }

    public final AnimationState.TrackEntry setAnimationWithOptions(String name, boolean loop, boolean resetPose, Runnable onComplete) {
        if (resetPose) {
            // Resets bones and slots so that parts the new animation does not key start from setup
            // values rather than the last pose.
            this.context.setToSetupPose();
        }

        AnimationState animationState = this.animationState;
        // Replaces the current entry on track 0 at once, dropping anything queued there.
        AnimationState.TrackEntry current = animationState.setAnimation(0, name, loop);
        if (!loop && null != onComplete) {
            current.setListener(new CompleteRunnableListener(onComplete));
        }
        return current;
    }

    public final void setAnimationOnceWithCallback(String name, Runnable onComplete) {
        this.setAnimationWithOptions(name, false, true, onComplete);
    }

    public final void setSkin(String skinName) {
        // Null or empty names keep the current skin.
        if (skinName != null && !"".equals(skinName)) {
            this.context.setSkin(skinName);
            // Re-applying the setup pose refreshes slot attachments from the new skin.
            this.context.setToSetupPose();
        }
    }

    /**
     * Shows an atlas region ("atlas/region") in the named slot, at the region's size, in place of
     * the slot's attachment (a target cubicle shows the tile it collected this way).
     */
    public final void setSlotImage(String slotName, String regionName) {
        // A new attachment is built on every call; updateOffset runs after the size is set so the
        // quad uses the new dimensions.
        TextureRegion region = ActorUtils.findRegion(regionName);
        RegionAttachment attachment = new RegionAttachment(regionName);
        attachment.setRegion(region);
        attachment.setWidth(region.getRegionWidth());
        attachment.setHeight(region.getRegionHeight());
        attachment.updateOffset();
        this.context.findSlot(slotName).setAttachment(attachment);
    }
}
