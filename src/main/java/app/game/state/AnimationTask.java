/*
 * Runnable that logs the animation name and switches the given TimeBombActor to that animation
 * with the stored loop flag; TimeBombActor.playDelayed wraps it in a timed action.
 */
package app.game.state;

import app.core.GameLog;

public final class AnimationTask implements Runnable {
    public final TimeBombActor actor;
    public final String animName;
    public final boolean loop;

    public AnimationTask(TimeBombActor actor, String animName, boolean loop) {
        this.actor = actor;
        this.animName = animName;
        this.loop = loop;
    }

    @Override
    public final void run() {
        String i = this.animName;
        GameLog.debug("action() - anim=" + i);
        this.actor.setAnimation(i, this.loop);
    }
}
