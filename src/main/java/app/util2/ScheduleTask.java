package app.util2;

import app.queue.TaskQueue.QueueTask;
import app.scheduler.RetryScheduler;
import app.storage.LocalStore;
import app.task.ScheduledTasks.TaskCallable;
import app.task.ScheduledTasks.TaskHandle;
import app.task.TaskExecutor;
import app.task.TaskWrapper;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Either stores tasks and schedules them after a delay, or schedules a wrapped callable on an executor.
 */
public final class ScheduleTask implements QueueTask, TaskCallable {
    /**
     * The meaning of these fields depends on the constructor used; each mode casts them back in
     * its own method.
     */
    public final Object object;
    public final Object functionItem;
    public final Object extra;
    public final long delay;

    /**
     * Creates a task that stores the items and schedules them.
     *
     * @param context  the context
     * @param items the items
     * @param functionItem        the function item
     * @param v     the delay added to the current time
     */
    public ScheduleTask(SyncContext context, Iterable items, RetryScheduler functionItem, long v) {
        this.object = context;
        this.functionItem = items;
        // The scheduler goes into extra and the items into functionItem, which is the reverse of
        // the parameter names.
        this.extra = functionItem;
        this.delay =  v;
    }

    /**
     * Creates a task that schedules a callable on an executor.
     *
     * @param executor the executor
     * @param callable the callable
     * @param timeout  the timeout
     * @param timeUnit the time unit
     */
    public ScheduleTask(TaskExecutor executor, Callable callable, long timeout, TimeUnit timeUnit) {
        this.object = executor;
        this.functionItem = callable;
        this.delay = timeout;
        this.extra = timeUnit;
    }

    /**
     * Schedules the wrapped callable after the stored delay.
     *
     * @param executor the handle passed to the wrapper
     * @return the scheduled future
     */
    @Override
    public final ScheduledFuture schedule(TaskHandle executor){
        // Valid only for an instance made with the executor constructor; otherwise these casts
        // throw ClassCastException.
        TaskExecutor taskExecutor = (TaskExecutor) this.object;
        Callable callable = (Callable) this.functionItem;
        TimeUnit timeUnit = (TimeUnit) this.extra;

        TaskWrapper taskWrapper = new TaskWrapper(taskExecutor,callable,executor);

        ScheduledExecutorService scheduledThreadPoolExecutor = taskExecutor.executor;
        ScheduledFuture future = scheduledThreadPoolExecutor.schedule(taskWrapper,this.delay,timeUnit);

        return future;
    }

    /**
     * @return the object
     */
    @Override
    public final Object execute() {

        // Valid only for an instance made with the SyncContext constructor.
        RetryScheduler functionItem = (RetryScheduler) this.extra;
        Iterable eventItemIterator = (Iterable) this.functionItem;
        SyncContext context = (SyncContext) this.object;

        LocalStore functionInstance = context.store;
        // Tasks are saved before they are scheduled, so the schedule always refers to stored
        // entries.
        functionInstance.saveTasks(eventItemIterator);

        // The delay is added to the clock's now. Example: now 1000 and delay 500 give 1500, in the
        // clock's units.
        long timeMillis = context.clock.now() + this.delay;

        functionInstance.scheduleTasks(timeMillis, functionItem);

        return null;
    }

}
