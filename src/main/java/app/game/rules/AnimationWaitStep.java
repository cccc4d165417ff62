/*
 * Moves the action chain on to its next step, but when the level's screen is showing it hands that
 * continuation to the screen's actions.post instead of calling it directly.
 */
package app.game.rules;

import chain.ChainCallback;
import chain.ActionQueue;
import app.game.state.GameLevelHost;
import app.ui2.GameScreen;

import java.util.Map;

public final class AnimationWaitStep extends LevelStepHandler {
    public AnimationWaitStep(final GameLevelHost level) {
        super(level);
        step = 94;
    }

    @Override
    public final void handle(final Map<String, Object> map, final ChainCallback callback) {
        // Both branches cast callback to ActionQueue, so any other ChainCallback passed here
        // throws ClassCastException.
        if (level.getCondition().isShowing()) {
            ((GameScreen) level.getCondition()).actions.post(new Runnable() {
                @Override
                public final void run() {
                    ((ActionQueue) callback).proceed(map);
                }
            });
        } else {
            ((ActionQueue) callback).proceed(map);
        }
    }
}
