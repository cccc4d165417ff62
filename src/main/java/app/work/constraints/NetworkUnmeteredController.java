/*
 * Unmetered-network controller. It matches specs requiring an unmetered network and blocks them
 * while the network is disconnected or metered.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import app.constraints.NetworkState;
import app.work.TaskConfig;
import app.work.WorkSpec;
import app.work.constraints.trackers.DialogViews;

// 不计费网络约束 -------------   网络要求：UNMETERED，或 API 30+ 上的 TEMPORARILY_UNMETERED
public final class NetworkUnmeteredController extends ConstraintController<NetworkState> {

    public NetworkUnmeteredController(Context context, TaskConfig taskConfig) {
        super(DialogViews.getInstance(context, taskConfig).networkTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        NetworkType type = workSpec.constraints.requiredNetworkType;
        boolean z = false;
        // UNMETERED always matches, while TEMPORARILY_UNMETERED matches only on API 30 and above.
        // Below that it is not handled here.
        if (type == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && type == NetworkType.TEMPORARILY_UNMETERED)) {
            z = true;
        }
        return z;
    }

    @Override
    public final boolean isConstrained(NetworkState state) {
        // Only a connected, unmetered network satisfies the constraint, whatever the API level.
        return !state.connected || state.metered;
    }
}
