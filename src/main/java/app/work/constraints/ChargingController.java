/*
 * Charging controller. It matches specs with requiresCharging, uses the shared charging tracker
 * and treats a false state as constrained.
 */
package app.work.constraints;

import android.content.Context;

import app.work.TaskConfig;
import app.work.WorkSpec;
import app.work.constraints.trackers.DialogViews;

//  充电约束控制器
public final class ChargingController extends ConstraintController<Boolean> {

    public ChargingController(Context context, TaskConfig taskConfig) {
        super(DialogViews.getInstance(context, taskConfig).chargingTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging;
    }

    @Override
    public final boolean isConstrained(Boolean state) {
        // Never receives null from notifyCallback, which routes null to "not met".
        return !state;
    }
}
