/*
 * Base for controllers that tie one ConstraintTracker to the work specs needing its constraint.
 * attach rebuilds matchers, registers or removes this controller as a tracker listener, then
 * reports. Tracker changes arrive at onConstraintChanged, which caches the state and reports
 * again. notifyCallback hands the matched ids to the callback, cast to ConstraintsTracker:
 * checkConstraints when the state is known and unconstrained, otherwise onConstraintsNotMet.
 */
package app.work.constraints;

import java.util.ArrayList;
import java.util.Collection;

import app.constraints.ConstraintListener;
import app.constraints.ConstraintsCallback;
import app.constraints.ConstraintsTracker;
import app.logging.Logger;
import app.work.WorkSpec;
import app.work.constraints.trackers.ConstraintTracker;

public abstract class ConstraintController<T> implements ConstraintListener<T> {

    public final ConstraintTracker<T> track;   // 具体约束跟踪器
    /**
     * Holds WorkSpec ids, not specs; it is replaced on every attach call.
     */
    public final ArrayList matchers = new ArrayList<>();
    /**
     * Must be set before attach or state changes if results are to be reported; while it is null,
     * notifyCallback does nothing.
     */
    public Callback callback;
    /**
     * Stays null until the tracker supplies a state, and null is reported as "not met".
     */
    public T value;

    // 保存约束跟踪器
    public ConstraintController(ConstraintTracker<T> tracker) {
        track = tracker;
    }

    public interface Callback {
    }

    // 抽象方法：子类来实现；
    public abstract boolean hasConstraint(WorkSpec workSpec);

    public abstract boolean isConstrained(T state);

    /**
     * ConstraintListener 回调
     */
    @Override
    public final void onConstraintChanged(T state) {
        value = state;
        notifyCallback(callback, value);
    }

    public final void attach(Collection workSpecs) {
        // 1. 清空所有的 WorkSpec.id
        matchers.clear();
        // 2. 确定所有 matchers 中应该保存的 WorkSpec.id，并且这个 WorkSpec 中订阅了 当前这个 约束
        // 遍历所有需要处理的 WorkSpec
        for (WorkSpec workSpec : (Collection<WorkSpec>) workSpecs) {
            // 判断 当前 WorkSpec.id 是否订阅了当前指定的约束；
            if (hasConstraint(workSpec)) {
                matchers.add(workSpec.id);
            }
        }
        // 3. 如果没有匹配，从约束跟踪器中移除当前监听；否则注册为监听
        if (matchers.isEmpty()) {
            // With no matching specs the controller stops listening, and the notifyCallback call
            // below returns early.
            track.removeController(this);
        } else {
            ConstraintTracker<T> tracker = track;
            // Holding the tracker lock keeps the listener check, the initial read and
            // startTracking atomic with respect to other controllers sharing this tracker.
            synchronized (tracker.lock) {
                if (tracker.listeners.add(this)) {
                    // 第一个监听加入时读取初始状态并开始跟踪
                    if (tracker.listeners.size() == 1) {
                        tracker.currentState = tracker.getInitialState();
                        Logger.get().warning(ConstraintTracker.TAG,
                                String.format("%s: initial state = %s", tracker.getClass().getSimpleName(), tracker.currentState));
                        tracker.startTracking();
                    }
                    // A newly added controller gets the current state at once, so it reports here
                    // and again below.
                    onConstraintChanged(tracker.currentState);
                }
            }
        }
        // 4. 然后，把所有匹配的 WorkSpec.id 分发给 callback
        notifyCallback(callback, value);
    }

    public final void notifyCallback(Callback callback, T state) {
        // Empty matchers or a missing callback make this a no-op.
        if (matchers.isEmpty() || callback == null) return;
        if (state != null && !isConstrained(state)) {
            ArrayList workSpecIds = matchers;
            // 所有匹配当前约束的 WorkSpec.id 不再受当前约束阻塞
            ((ConstraintsTracker) callback).checkConstraints(workSpecIds);
        } else {
            // 所有匹配当前约束的 WorkSpec.id 仍受约束或状态未知
            ArrayList workSpecIds = matchers;
            ConstraintsTracker constraintsTracker = (ConstraintsTracker) callback;
            // The tracker's callback is read under its lock and may be null, in which case nothing
            // is sent.
            synchronized (constraintsTracker.lock) {
                ConstraintsCallback constraintsCallback = constraintsTracker.callback;
                if (constraintsCallback != null) {
                    constraintsCallback.onConstraintsNotMet(workSpecIds);
                }
            }
        }
    }
}
