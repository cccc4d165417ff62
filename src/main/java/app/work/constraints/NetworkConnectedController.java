/*
 * Connected-network controller. It matches specs requiring NetworkType.CONNECTED and checks the
 * shared network state.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import app.constraints.NetworkState;
import app.work.TaskConfig;
import app.work.WorkSpec;
import app.work.constraints.trackers.DialogViews;

// 网络已连接约束 -------------   网络要求：androidx.work.NetworkType.CONNECTED
public final class NetworkConnectedController extends ConstraintController<NetworkState> {

    public NetworkConnectedController(Context context, TaskConfig taskConfig) {
        super(DialogViews.getInstance(context, taskConfig).networkTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public final boolean isConstrained(NetworkState state) {
        boolean z = true;
        // On API 26 and above the network must be connected and validated. For example, connected
        // but unvalidated stays constrained. Below API 26, connection alone is enough.
        if (Build.VERSION.SDK_INT >= 26) {
            if (state.connected && state.validated) {
                z = false;
            }
            return z;
        }
        return !state.connected;
    }

}
