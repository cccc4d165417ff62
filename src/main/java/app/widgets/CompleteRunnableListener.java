/*
 * Spine animation listener that runs the stored Runnable on each complete event of its entry;
 * other events use the adapter's empty handlers.
 */
package app.widgets;

public final class CompleteRunnableListener extends com.esotericsoftware.spine.AnimationState.AnimationStateAdapter {
    public final Runnable runnable;

    public CompleteRunnableListener(Runnable runnable) {
        super();
        this.runnable = runnable;
    }

    @Override
    public final void complete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
        runnable.run();
    }
}
