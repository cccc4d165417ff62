package app.game.state;

import app.cubicle.Cubicle;
import app.widgets.SpineActor;

/**
 * The cat that hides a cubicle ("cats"): while it sits on a cubicle nothing there can be
 * touched. After each turn it jumps to another shelf, counter times, then it leaves.
 */
public class Sprite extends SpineActor {
    public Cubicle cubicle;
    /** Jumps left. */
    public int counter = 3;

    public Sprite() {
        super("game/cat");
        setAnimation("idle", true);
    }

    /** Back to its idle loop, e.g. after the cubicle under it was shaken. */
    public void refresh() {
        setAnimation("idle", true);
    }

    /** Queues an animation after the current one. */
    public void addAnimation(String name, boolean loop) {
        playAnimationSimple(name, loop);
    }

    /** The cat is done: it goes off its cubicle, which can be touched again. */
    public void leave() {
        // Cleared only while this cat is still the cubicle's overlay, so a newer overlay there
        // stays.
        if (cubicle != null && cubicle.overlay == this) {
            cubicle.setOverlay(null);
        }
        // The cubicle is freed at once, but the cat stays visible until its happy animation ends.
        setAnimationOnceWithCallback("happy", new Runnable() {
            @Override
            public void run() {
                // Removed from the stage only after the animation has played.
                remove();
            }
        });
    }
}
