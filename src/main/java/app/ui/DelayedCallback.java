package app.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/**
 * Runs a callback on the dialog after a short delay.
 */
public final class DelayedCallback implements Runnable {
    public final PkSuccessDialog scene;
    public final Runnable callback;

    /**
     * Creates a delayed callback.
     *
     * @param scene    the dialog that runs the delay action
     * @param callback the callback to run, may be null
     */
    public DelayedCallback(PkSuccessDialog scene, Runnable callback) {
        this.scene = scene;
        this.callback = callback;
    }

    /**
     * Adds a sequence that waits 0.5 seconds and then runs the callback.
     */
    @Override
    public final void run() {
        // The delay is measured in scene2d actions, so it advances only while the dialog acts and
        // stops if the dialog is removed.
        SequenceAction seq = Actions.sequence(
            Actions.delay(0.5F),
            Actions.run(new Runnable() {
                @Override
                public final void run() {
                    // A null callback still uses up the delay, then does nothing.
                    if (DelayedCallback.this.callback != null) {
                        DelayedCallback.this.callback.run();
                    }

                }
            })
        );
        this.scene.addAction(seq);
    }

}
