/*
 * Runnable that calls stopHandlers on its owning MainPage when it is run.
 */
package app.rank;

public final class InvokeRefreshRunnable implements Runnable {
    public final MainPage owner;

    public InvokeRefreshRunnable(MainPage owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.stopHandlers();
    }
}
