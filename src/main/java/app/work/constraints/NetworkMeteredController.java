/*
 * Metered-network controller. It matches specs requiring NetworkType.METERED; on API 26 and above
 * it requires a connected, metered network.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import app.constraints.NetworkState;
import app.logging.Logger;
import app.work.TaskConfig;
import app.work.WorkSpec;
import app.work.constraints.trackers.DialogViews;

// 计费网络约束（API 26+ 检查计费状态） -------------   网络要求：androidx.work.NetworkType.METERED
public final class NetworkMeteredController extends ConstraintController<NetworkState> {

    public NetworkMeteredController(Context context, TaskConfig taskConfig) {
        super(DialogViews.getInstance(context, taskConfig).networkTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public final boolean isConstrained(NetworkState state) {
        boolean z = false;
        // Connected and unmetered yields true, which means constrained. Below API 26 a warning is
        // logged on every check and only connectivity counts.
        if (Build.VERSION.SDK_INT >= 26) {
            // API 26+：要求 网络已连接 且 属于计费连接
            if (!state.connected || !state.metered) z = true;
            return z;
        } else {
            Logger.get().warning(NetworkMeteredController.LOG_TAG,
                    "Metered network constraint is not supported before API 26, only checking for connected state.", new Throwable[0]);
            // API 26-：要求 网络已链接
            return !state.connected;
        }
    }

    /**
     * The tag is static, so it is ready before any instance logs with it.
     */
    public static final String LOG_TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");
}
