/*
 * When run, queues a scene2d action on the target that waits half a second and then calls its
 * refresh. The refresh therefore runs during the target's action updates, not at once.
 */
package app.merge;

import app.hud.item.ItemBase;
import app.rank.Tab1ButtonListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public final class DelayedUpdateTask implements Runnable {
    public final ItemBase target;
    public DelayedUpdateTask(final Tab1ButtonListener target) {
        this.target = target;
    }

    @Override
    public final void run() {
        final SequenceAction action = Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
            @Override
            public final void run() {
                DelayedUpdateTask.this.target.refresh();
            }
        }));
        // Each run adds a new sequence, so running the task twice schedules two separate
        // refreshes.
        target.addAction(action);
    }
}
