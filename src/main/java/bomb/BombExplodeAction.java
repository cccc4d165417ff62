package bomb;

/**
 * Takes a bomb off the stage once its explosion has played.
 */
public final class BombExplodeAction implements Runnable {
    public final BombEffect effect;

    public BombExplodeAction(BombEffect effect) {
        this.effect = effect;
    }

    @Override
    public void run() {
        // Once off the stage, the bomb is no longer drawn or acted on.
        effect.remove();
    }
}
