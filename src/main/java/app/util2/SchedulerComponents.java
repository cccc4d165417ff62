/*
 * Holds an executor, local store, scheduler listener and task queue in final fields set by the
 * constructor. The constructor takes storage before listener, the reverse of the field order.
 */
package app.util2;

import java.util.concurrent.Executor;

import persistence.LocalStore;

import queue.TaskQueue;

public final class SchedulerComponents {
    public final Executor executor;
    public final SchedulerCallback listener;
    public final LocalStore storage;
    public final TaskQueue dropCounter;

    public SchedulerComponents(Executor executor, LocalStore storage, SchedulerCallback listener, TaskQueue dropCounter) {
        this.executor = executor;
        this.storage = storage;
        this.listener = listener;
        this.dropCounter = dropCounter;
    }
}
