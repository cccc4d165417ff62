/*
 * Runnable whose run does nothing, for callers needing a no-op action.
 */
package app.rank;

public final class EmptyRunnable implements Runnable {

    public EmptyRunnable() {
    }

    @Override
    public final void run() {
    }
}
