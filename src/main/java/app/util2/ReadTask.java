package app.util2;

import app.queue.TaskQueue.QueueTask;
import app.scheduler.RetryScheduler;
import app.storage.LocalStore;

/**
 * The type Read task.
 */
public final class ReadTask implements QueueTask {
    /**
     * Reads the store entries for the given scheduler; the result is returned as is.
     */
    public final SyncContext object;
    public final RetryScheduler functionItem;

    /**
     * Instantiates a new Read task.
     *
     * @param context  the context
     * @param v the v
     */
    public ReadTask(SyncContext context, RetryScheduler v) {
        object = context;
        functionItem = v;
    }

    @Override
    public final Object execute() {
        SyncContext context = object;
        LocalStore store = context.store;
        return store.read(functionItem);
    }

}
