/*
 * Runs one sync attempt for a retry scheduler. It first enqueues a TaskRequest built from the
 * store, then checks the device's active network. When offline, it enqueues a RetryTask, which
 * later reschedules with the count plus one. When online, it calls runSync directly. A
 * SynchronizationException also reschedules with the count plus one, and onDone runs on every path
 * through finally.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.queue.TaskQueue;
import app.request.TaskRequest;
import app.scheduler.RetryScheduler;
import app.scheduler.RetrySchedulerImpl;
import app.storage.LocalStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

/**
 * The type Sync task.
 */
public final class SyncTask implements Runnable
    {
        public final RetryScheduler target;
        public final int retryCount;
        /**
         * run always calls this, so it must not be null.
         */
        public final Runnable onDone;
        public final SyncContext context;

        /**
         * Instantiates a new Sync task.
         *
         * @param scopeVariable  the scope variable
         * @param t        the t
         * @param retryCount2 the retry count
         * @param onDone2     the on done 2
         */
        public SyncTask(SyncContext scopeVariable, RetrySchedulerImpl t, int retryCount2, Runnable onDone2)
        {
            this.context = scopeVariable;
            target = t;
            retryCount = retryCount2;
            onDone = onDone2;
        }

        @Override
        public final void run()
        {
            RetryScheduler tc = target;
            int attempt = retryCount;
            Runnable onDone2 = onDone;
            SyncContext context1 = context;
            TaskQueue queue = context1.queue;
            try
            {
                LocalStore store = context1.store;
                TaskRequest taskRequest = new TaskRequest(4, store);
                // Enqueued before the network check, so it is queued whether or not the device is
                // online.
                queue.add(taskRequest);
                Context context = context1.appContext;
                Object obj = context.getSystemService("connectivity");
                ConnectivityManager connectivityManager = (ConnectivityManager) obj;
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                // A null NetworkInfo means there is no active network and counts as offline.
                boolean isFlag = info != null && info.isConnected();
                if (!isFlag)
                {
                    int executionCount2 = attempt;
                    // Passes the count unchanged; RetryTask adds one when it executes. Example:
                    // attempt 1 leads to a retry scheduled with 2.
                    RetryTask retryTask = new RetryTask(context1, tc, executionCount2);
                    queue.add(retryTask);
                }
                else
                {
                    context1.runSync(tc, attempt);
                }

            } catch (SynchronizationException ex)
            {
                RetryScheduler transport = tc;
                int newRetryCount = attempt + 1;
                // Example: a failure on attempt 0 schedules the retry with 1.
                context1.scheduler.scheduleRetry(transport, newRetryCount);
            } finally
            {
                // Runs after a successful sync, an offline deferral or a caught exception, and
                // also before any other exception propagates.
                onDone2.run();
            }
        }

    }
