/*
 * Not-roaming controller. It matches specs requiring NetworkType.NOT_ROAMING; on API 24 and above
 * it requires a connected network that is not roaming.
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

// 非漫游网络约束控制器（API 24+ 检查漫游状态） -------------   网络要求：androidx.work.NetworkType.NOT_ROAMING
public final class NetworkNotRoamingController extends ConstraintController<NetworkState> {

    public NetworkNotRoamingController(Context context, TaskConfig taskConfig) {
        super(DialogViews.getInstance(context, taskConfig).networkTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isConstrained(NetworkState state) {
        boolean z = false;
        // Connected while roaming yields constrained. Below API 24 each check logs a warning and
        // tests connectivity only.
        if (Build.VERSION.SDK_INT >= 24) {
            if (!state.connected || !state.notRoaming) z = true;
            return z;
        } else {
            Logger.get().warning(NetworkNotRoamingController.LOG_TAG,
                    "Not-roaming network constraint is not supported before API 24, only checking for connected state.",
                    new Throwable[0]);
            return !state.connected;
        }
    }

    /**
     * The tag is static, so it is initialised before any instance calls isConstrained.
     */
    public static final String LOG_TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
}
