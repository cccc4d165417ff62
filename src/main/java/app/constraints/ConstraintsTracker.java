/*
 * Tracks which work ids are held back by device conditions: battery, storage, charging and several
 * network states. The constructor builds one controller per condition over the application
 * context. replaceTrackedWork hands the id set to every controller and registers this tracker as
 * their callback. checkConstraints filters a list of ids through isNotConstrained and passes the
 * ids that remain to the ConstraintsCallback, while reset drops all tracked ids. Every method runs
 * under one shared lock, and because Java monitors are reentrant, checkConstraints can call
 * isNotConstrained while holding it.
 */
package app.constraints;

import android.content.Context;

import app.work.Logger;
import app.work.constraints.BatteryNotLowController;
import app.work.constraints.ChargingController;
import app.work.constraints.ConstraintController;
import app.work.constraints.NetworkConnectedController;
import app.work.constraints.NetworkMeteredController;
import app.work.constraints.NetworkNotRoamingController;
import app.work.constraints.NetworkUnmeteredController;
import app.work.constraints.StorageNotLowController;
import app.work.tasks.TaskConfig;

import java.util.ArrayList;
import java.util.Collection;

public final class ConstraintsTracker implements ConstraintController.Callback {

    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    public final ConstraintsCallback callback;

    public final ConstraintController<?>[] constraintTrackers;

    public final Object lock;

    public ConstraintsTracker(Context context, TaskConfig taskConfig, ConstraintsCallback callback) {
        Context appContext = context.getApplicationContext();
        this.callback = callback;
        constraintTrackers = new ConstraintController<?>[]{
                new BatteryNotLowController(appContext, taskConfig),
                new StorageNotLowController(appContext, taskConfig),
                new ChargingController(appContext, taskConfig),
                new NetworkConnectedController(appContext, taskConfig),
                new NetworkUnmeteredController(appContext, taskConfig),
                new NetworkNotRoamingController(appContext, taskConfig),
                new NetworkMeteredController(appContext, taskConfig)};
        lock = new Object();
    }

    /**
     * Returns false at the first controller that has a current value, reports that value as
     * constraining and tracks this id; a controller whose value is still null never blocks. For
     * example, if charging is constrained and tracks w1, w1 yields false and the later controllers
     * are not checked.
     */
    public final boolean isNotConstrained(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController controller : constraintTrackers) {
                Object value = controller.value;
                boolean isTrack = (value != null)
                        && controller.isConstrained(value)
                        && controller.matchingIds.contains(workSpecId);
                if (isTrack) {
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId, controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    public final void checkConstraints(ArrayList workSpecList) {
        synchronized (lock) {
            // An empty or fully blocked input still reaches onConstraintsMet, with an empty list.
            ArrayList<String> eligibleIds = new ArrayList<>();
            for (String verified : (ArrayList<String>) workSpecList) {
                if (isNotConstrained(verified)) {
                    Logger.get().debug(TAG, String.format("Constraints met for %s", verified));
                    eligibleIds.add(verified);
                }
            }
            ConstraintsCallback currentCallback = callback;
            // With a null callback the check runs but nothing is reported.
            if (currentCallback != null) {
                currentCallback.onConstraintsMet(eligibleIds);
            }
        }
    }

    public final void replaceTrackedWork(Collection workSpecIds) {
        synchronized (lock) {
            // Remove ourselves from existing constraint controllers before adding ourselves
            // back in.
            for (ConstraintController controller : constraintTrackers) {
                // Each controller that has a callback is detached and notified with null before
                // its tracked ids change, so track runs with no callback set.
                if (controller.callback != null) {
                    controller.callback = null;
                    controller.notifyCallback(null, controller.value);
                }
            }
            for (ConstraintController<?> controller : constraintTrackers) {
                // Every controller gets the same id collection.
                controller.track((Collection) workSpecIds);
            }
            // Register ourselves as the callback again.
            for (ConstraintController controller : constraintTrackers) {
                // Controllers whose callback is not this tracker are reattached and notified with
                // their current value.
                if (controller.callback != this) {
                    controller.callback = this;
                    controller.notifyCallback(this, controller.value);
                }
            }
        }
    }

    public final void reset() {
        synchronized (lock) {
            for (ConstraintController controllers : constraintTrackers) {
                ArrayList matchingIds = controllers.matchingIds;
                // Only controllers that were tracking ids are cleared and removed as listeners
                // from their tracker; those with an empty list are left untouched.
                if (!matchingIds.isEmpty()) {
                    matchingIds.clear();
                    controllers.tracker.removeListener(controllers);
                }
            }
        }
    }
}
