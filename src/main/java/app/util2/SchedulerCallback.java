/*
 * Callbacks for a RetryScheduler failing or completing, each with an attempt count.
 */
package app.util2;

import scheduling.RetryScheduler;

public interface SchedulerCallback {
    public void onFailure(RetryScheduler backendResponse, int failedAttempts);

    void onComplete(RetryScheduler state, int numberAttempts, boolean delayed);
}
