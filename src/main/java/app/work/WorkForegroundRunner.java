/*
 * Moves a work item into the foreground and settles the given future with the outcome. Unless the
 * future is already cancelled, it looks up the work's state: a missing or finished state is an
 * error. Otherwise the work processor starts the item in the foreground with the given details,
 * and a notify intent is sent to the system foreground service. Any throwable, including the state
 * error, fails the future instead of escaping run.
 */
package app.work;

import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import java.util.UUID;

import app.foreground.ForegroundStarter;

import app.futures.BasePendingResult;

import app.futures.PendingResult;

import app.workcore.ForegroundDetails;

import app.workimpl.WorkProcessor;

import app.workmodel.WorkSpecStore;

public final class WorkForegroundRunner implements Runnable {
  public final Context context;

  public final PendingResult future;

  public final ForegroundDetails progressData;

  public final UUID workId;
  public final ForegroundUpdater workerWrapper;

  public WorkForegroundRunner(ForegroundUpdater workerWrapper, PendingResult future, UUID workId, ForegroundDetails progressData, Context context) {
    this.workerWrapper = workerWrapper;
    this.future = future;
    this.workId = workId;
    this.progressData = progressData;
    this.context = context;
  }

  public void run() {
    try {
      // Nothing to start when the future was already cancelled.
      if (!(future.state instanceof BasePendingResult.Cancelled)) {
        String workSpecId = workId.toString();
        // The work spec is keyed by the UUID's string form, and a null state means no spec with
        // that id was found.
        WorkInfo.State state = ((WorkSpecStore) workerWrapper.workSpecs).getState(workSpecId);
        if (state == null || state.isFinished()) {
          throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
        } else {
          ForegroundStarter foregroundProcessor = workerWrapper.foregroundStarter;
          ((WorkProcessor) foregroundProcessor).startForeground(workSpecId, progressData);
          Intent intent = SystemForegroundDispatcher.createNotifyIntent(context, workSpecId, progressData);
          // The intent carries the same id and details given to the processor, so the foreground
          // service's notification matches the work just started.
          context.startService(intent);
        }
      }
      // This line is also reached when the future was cancelled, so complete(null) is called in
      // that case too.
      future.complete(null);
    } catch (Throwable throwable) {
      future.fail(throwable);
    }
  }
}
