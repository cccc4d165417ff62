/*
 * Marks the scene as started and clears the player's speedUp, so update shows the run animation
 * instead of speedRun.
 */
package escape;

public final class EscapeStartTask implements Runnable {
    public final EscapeScene scene;
    public EscapeStartTask(EscapeScene scene) {
        this.scene = scene;
    }

    @Override
    public final void run() {
        this.scene.started = true;
        this.scene.player.speedUp = false;
    }
}
