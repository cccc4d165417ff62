/*
 * Decides whether a grid actor may be dropped on a cell of the merge room, with one rule set for
 * GridElement pieces and another for any other actor. A GridElement is refused on a lock, on a
 * cell held by a different actor, or on its own current cell. Each of its offset cells must be a
 * producer ground tile with no lock and no other actor. Any other actor needs an empty cell, and
 * on a lock with a non-empty tileId its tile code must match that id.
 */
package game.merge;

import app.core.StringUtils;
import app.merge.MergeContext;
import app.merge.MergeRoom;
import java.util.ArrayList;
import app.ui.grid.TargetTile;
import app.ui.grid.GroundTile;
import app.ui.grid.GridActor;
import app.ui.grid.GridElement;
import com.badlogic.gdx.math.GridPoint2;

 /**
 * 放置检查器
 */
public final class PlacementChecker {
    public final MergeContext gameContext;
    public final MergeRoom mapData;

    public PlacementChecker(MergeContext context) {
        this.gameContext = context;
        // The room is read from context.room once here and is not refreshed later.
        mapData = context.room;
    }

    /**
     * 检查元素能否放在当前格子上
     */
    public final boolean canPlace(final int cellX, final int cellY, final GridActor actor) {
        MergeRoom room = mapData;
        GridActor targetActor = room.findElement(cellX, cellY);
        TargetTile mapLock = room.findLock(cellX, cellY);
        if (actor instanceof GridElement) {
            GridElement mpuzzle2 = (GridElement) actor;
            if (mapLock != null) {
                // 元素不能放在锁上
                return false;
            }

            if (targetActor != null) {
                // 元素不能放在其他有元素的格子上，也不能放回原位
                if (!targetActor.equals(actor))
                    return false;
                else {
                    if (cellX == actor.gridX && cellY == actor.gridY)
                        return false;
                }
            }

            // 检查每个关联格子上能否容纳本元素
            for (GridPoint2 offset : (ArrayList<GridPoint2>) mpuzzle2.offsets) {
                int xx = cellX + offset.x;
                int yy = cellY + offset.y;

                // 生产器格子上可放
                GroundTile producer = null;
                for (GroundTile position : room.producers) {
                    if (position.gridX == xx && position.gridY == yy) {
                        producer = position;
                        break;
                    }
                }
                if (producer == null)
                    return false;
                // 锁格不可放
                TargetTile mapLock2 = room.findLock(xx, yy);
                // 能放在有相同拼图的格子上
                GridActor actor2 = room.findElement(xx, yy);
                if (mapLock2 != null || (actor2 != null && !actor2.equals(actor))) {
                    // 不能其他有元素的格子上
                    return false;
                }
            }
        } else {
            if (targetActor != null) // 有元素的格子上
                return false;
            if (mapLock != null) // 锁上
            {
                String lockTypeInfo = mapLock.tileId;
                // A lock with an empty tileId accepts any non-GridElement actor, while a non-empty
                // id must equal the actor's tile code.
                if (StringUtils.isNotEmpty(lockTypeInfo)) {
                    if (!lockTypeInfo.equals(((GridActor) actor).tile.code)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
