/*
 * Runnable that forwards to its MergeContext's refresh, so that call can be passed wherever a task
 * is expected.
 */
package app.merge;

public final class RefreshTask implements Runnable {
    public final MergeContext owner;
    public RefreshTask(final MergeContext owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.refresh();
    }
}
