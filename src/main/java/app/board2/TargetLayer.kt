/*
 * Draws a marker for each cell with a non-empty "targets" value, and one frame for each entry in
 * the room's producerMap. Touch is disabled on the whole layer. Frames come from producerMap
 * rather than from a scan of this layer. Each frame is positioned at its group's origin cell, and
 * its image is chosen from the group's GridType.
 */
package app.board2

import app.core.StringUtils
import app.ui.grid.TargetTile
import app.merge.MergeContext
import merge.level.MergeLevelData
import merge.level.MergeItemData
import app.merge.MergeRoom
import app.ui.merge.TileItem
import cn.lorrolix.merge.entity.GridType
import com.badlogic.gdx.math.GridPoint2
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import java.util.ArrayList

/**
 * Layer showing the target markers and the group frames on the grid.
 */
class TargetLayer(level: MergeContext?) : Group() {
    val grid: MergeLevelData
    val targets: MutableList<TargetTile> = ArrayList()
    /**
     * Holds one frame per producerMap entry, in the map's iteration order.
     */
    val targetFrames: MutableList<TileItem> = ArrayList()
    val board: MergeRoom

    init {
        this.touchable = Touchable.disabled

        board = level!!.room
        grid = board.levelData

        init()
    }

    private fun init() {
        val size: Vector2 = LayoutUtils.sizeOf(grid)
        setSize(size.x, size.y)
        for (y in 0..<grid.sizeY) {
            for (x in 0..<grid.sizeX) {
                val targetCode = grid.getValue(
                    x, y,
                    "targets"
                )
                if (StringUtils.isNotEmpty(targetCode)) {
                    val target: TargetTile? = TargetTile(x, y, targetCode)
                    val position: Vector2? = LayoutUtils.toPosition(
                        grid, x, y
                    )
                    target!!.setPosition(position!!.x, position.y)
                    this.addActor(target)

                    targets.add(target!!)
                }
            }
        }

        //put the groups
        for (groupCode in board.producerMap!!.keys) {
            val groupData: MergeItemData = board.producerMap!![groupCode]!!
            val sb: GridPoint2 = groupData.origin!!
            val type: GridType? = groupData.type
            // The default frame is used for the plain grid type and for a null type.
            var frameImage: String = "tileTargetFrame"
            if (type === GridType.grid2T) {
                frameImage = "tileTargetFrame2T"
            } else if (type === GridType.grid2B) {
                frameImage = "tileTargetFrame2B"
            } else if (type === GridType.grid4) {
                frameImage = "tileTargetFrame4"
            }
            val frame: TileItem? = TileItem(frameImage, groupData)
            // The frame is positioned at the origin cell of the group, not at its first point.
            val position: Vector2? = LayoutUtils.toPosition(grid, sb.x, sb.y)
            frame!!.setPosition(position!!.x, position.y)
            this.addActor(frame)
            targetFrames.add(frame!!)
        }
    }
}
