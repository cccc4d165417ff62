/*
 * Pairs the work database with the background executor used for progress reporting. Both are kept
 * as final fields, set once by the constructor, alongside a logging tag.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import app.taskexec.BackgroundExecutor;

import app.workcore.ProgressReporter;

import app.workcore.WorkLogger;

public final class WorkProgressUpdater implements ProgressReporter {
	public static final String TAG = WorkLogger.tag("WorkProgressUpdater");

	public final WorkDatabase workDatabase;

	public final BackgroundExecutor taskExecutor;

	public WorkProgressUpdater(WorkDatabase workDatabase, BackgroundExecutor taskExecutor) {
		this.workDatabase = workDatabase;
		this.taskExecutor = taskExecutor;
	}

}
