/*
 * Runnable that loads a work spec by id from the WorkDatabase and, when the spec has constraints,
 * registers it with the dispatcher's constraint tracking. The database read happens outside the
 * lock. Only the map, set and tracker updates run under the dispatcher's mLock, which keeps them
 * consistent with other code that takes the same lock.
 */
package app.foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import model.WorkSpec;
import model.WorkSpecDao;
import model.WorkSpecDao_Impl;

 public final class WorkSpecForegroundRunnable implements Runnable {
        public final SystemForegroundDispatcher processor;
        public final WorkDatabase workDatabase;
        public final String workSpecId;

        public WorkSpecForegroundRunnable(SystemForegroundDispatcher processor, WorkDatabase workDatabase, String workSpecId) {
            this.processor = processor;
            this.workDatabase = workDatabase;
            this.workSpecId = workSpecId;
        }

        @Override
        public final void run() {
            WorkSpecDao workSpecDao = this.workDatabase.workSpecDao();
            String workSpecId = this.workSpecId;
            WorkSpec workSpec = ((WorkSpecDao_Impl) workSpecDao).getWorkSpec(workSpecId);
            // A missing spec, or one without constraints, is left untracked and nothing else
            // happens.
            if (workSpec != null && workSpec.hasConstraints()) {
                synchronized (this.processor.mLock) {
                    this.processor.mWorkSpecById.put(this.workSpecId, workSpec);
                    this.processor.mTrackedWorkSpecs.add(workSpec);
                    SystemForegroundDispatcher dispatcher = this.processor;
                    // The tracker is handed the whole tracked collection, not just the new spec,
                    // so its set is replaced with the updated one.
                    dispatcher.mConstraintsTracker.replace(dispatcher.mTrackedWorkSpecs);
                }
            }
        }
    }
