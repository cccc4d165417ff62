/*
 * Storage-not-low controller. It matches specs with requiresStorageNotLow, uses the shared storage
 * tracker and treats a false state as constrained.
 */
package app.work.constraints;

import android.content.Context;

import app.work.TaskConfig;
import app.work.WorkSpec;
import app.work.constraints.trackers.DialogViews;

public final class StorageNotLowController extends ConstraintController<Boolean> {

    public StorageNotLowController(Context context, TaskConfig taskConfig) {
        super(DialogViews.getInstance(context, taskConfig).storageNotLowTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow;
    }

    @Override
    public final boolean isConstrained(Boolean state) {
        // notifyCallback never passes null here, because it handles null states before calling
        // this.
        return !state;
    }
}
