package app.merge;

/**
 * Refreshes the owner's panel; the panel must exist when this runs.
 */
public final class RefreshTask implements Runnable {
    public final EscapeGameScreen owner;
    public RefreshTask(final EscapeGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.panel.refresh();
    }
}
