/*
 * When run, schedules the callback to run 0.5 seconds later as a scene2d action on the success
 * dialog. The callback therefore runs during the dialog's act updates rather than at once, and a
 * null callback makes the delayed step do nothing.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public final class DelayedRunnable implements Runnable {

    public final Runnable callback;

    public final TripleSuccessDialog game;

    public DelayedRunnable(TripleSuccessDialog game, Runnable callback) {
        this.game = game;
        this.callback = callback;
    }

    @Override
    public void run() {
        SequenceAction action = Actions.sequence(Actions.delay(0.5F), Actions.run(new Runnable() {

            @Override
            public void run() {
                Runnable callback = DelayedRunnable.this.callback;
                if (callback != null) {
                    callback.run();
                }
            }
        }));
        // scene2d actions only advance while the actor is acted, so the delay counts only while
        // the dialog is being updated on a stage.
        game.addAction(action);
    }
}
