/*
 * Queue task that, when executed, asks the context's scheduler to schedule a retry of target with
 * the stored count plus one, and returns null. Example: a task built with count 2 schedules the
 * retry with 3.
 */
package app.util2;

import app.queue.TaskQueue.QueueTask;
import app.scheduler.RetryScheduler;

/**
 * 重试任务
 * 执行步骤的延迟调度
 */
public final class RetryTask implements QueueTask {

    public final int retryCount;
    public final SyncContext owner;
    public final RetryScheduler target;

    /**
     * Creates a retry task.
     *
     * @param context
     * @param scheduler
     * @param newRetryCount
     */
    public RetryTask(SyncContext context, RetryScheduler scheduler, int newRetryCount) {
        this.owner = context;
        this.target = scheduler;
        this.retryCount = newRetryCount;
    }

    /**
     * @return the object
     */
    @Override
    public final Object execute() {
        RetryScheduler transport = this.target;
        int newRetryCount = this.retryCount + 1;
        SyncContext context = this.owner;
        context.scheduler.scheduleRetry(transport, newRetryCount);
        return null;
    }

}
