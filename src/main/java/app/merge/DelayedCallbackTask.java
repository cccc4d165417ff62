/*
 * When run, queues a scene2d action on the target coin item that waits half a second and then
 * calls the item's refresh. The refresh therefore runs during the item's own action updates, not
 * at once.
 */
package app.merge;

import app.hud.item.ItemBase;
import app.hud.item.CoinItem;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public final class DelayedCallbackTask implements Runnable {
    public final ItemBase target;
    public DelayedCallbackTask(final CoinItem target) {
        this.target = target;
    }

    @Override
    public final void run() {
        final SequenceAction action = Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
            @Override
            public final void run() {
                DelayedCallbackTask.this.target.refresh();
            }
        }));
        // Each run adds a new sequence, so running the task twice schedules two separate
        // refreshes.
        target.addAction(action);
    }
}
