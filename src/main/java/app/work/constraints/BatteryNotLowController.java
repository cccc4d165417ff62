/*
 * Battery-not-low controller. It matches work specs with requiresBatteryNotLow, listens to the
 * shared battery tracker from DialogViews and treats false as constrained.
 */
package app.work.constraints;

import android.content.Context;

import app.work.TaskConfig;
import app.work.WorkSpec;
import app.work.constraints.trackers.DialogViews;

public final class BatteryNotLowController extends ConstraintController<Boolean> {

    public BatteryNotLowController(Context context, TaskConfig taskConfig) {
        super(DialogViews.getInstance(context, taskConfig).batteryNotLowTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow;
    }

    @Override
    public final boolean isConstrained(Boolean state) {
        // Unboxing is reached only with a non-null state, because notifyCallback checks for null
        // first.
        return !state;
    }

}
