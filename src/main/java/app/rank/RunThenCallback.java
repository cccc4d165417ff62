/*
 * Refreshes everything on the owning MainPage, then runs the optional follow-up callback; a null
 * callback is skipped.
 */
package app.rank;

public final class RunThenCallback implements Runnable {
    public final MainPage owner;
    public final Runnable callback;

    public RunThenCallback(MainPage owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        owner.refreshAll();
        Runnable action = this.callback;
        if (action != null) {
            action.run();
        }
    }
}
