/*
 * Attached by SpineActor.playAnimation to non-looping queued entries; runs the stored Runnable on
 * each complete event, leaving other events to the adapter's empty handlers.
 */
package app.widgets;

/**
 * 动画完成时的回调封装类
 */
public final class RunOnCompleteListener extends com.esotericsoftware.spine.AnimationState.AnimationStateAdapter {
    public final Runnable runnable;

    public RunOnCompleteListener(Runnable runnable) {
        super();
        this.runnable = runnable;
    }

    @Override
    public final void complete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
        runnable.run();
    }
}
