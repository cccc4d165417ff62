/*
 * When the room is enabled and its serialized board holds no cash element, this runnable restarts
 * the room's timer with the current time, sets its stars to zero and clears its locked flag,
 * flushing after the last set. Otherwise the room data is left unchanged.
 */
package game.merge;

import app.merge.MergeRoom;
import app.merge2.MergeProgress;
import merge.level.LevelFieldSet;

 public final class ResetStateRunnable implements Runnable {
    public final PlacementChecker context;

    public ResetStateRunnable(PlacementChecker context) {
        this.context = context;
    }

    public final void run() {
        MergeRoom stateReader = context.mapData;
        if (((LevelFieldSet) stateReader.playerData.roomData).enabled.get()
                && !MergeProgress.hasCashElement(MergeProgress.serializeBoard(stateReader))) {
            // 重置计时器
            ((LevelFieldSet) stateReader.playerData.roomData).timestamp.set(System.currentTimeMillis());
            ((LevelFieldSet) stateReader.playerData.roomData).stars.set(0);
            ((LevelFieldSet) stateReader.playerData.roomData).locked.set(false).flush();
        }
    }
}
