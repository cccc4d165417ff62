/*
 * Creates a ground tile for every cell with a non-empty "grounds" value. It also groups those
 * cells by their "groups" code into MergeItemData records, each with an origin and a GridType. The
 * first pass collects points per code during the scan. The second pass sorts each list and
 * classifies it by size. The layer carries the BoardGestureListener, so touches on the board are
 * received here and passed to the room.
 */
package app.board2

import app.core.StringUtils
import app.merge.MergeContext
import merge.level.MergeLevelData
import app.merge.MergeRoom
import app.ui.grid.GroundTile
import merge.level.MergeItemData
import cn.lorrolix.merge.entity.GridType
import com.badlogic.gdx.math.GridPoint2
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import java.util.ArrayList
import java.util.HashMap

/**
 * Layer of the ground cells on the grid; also collects the grid groups and handles board gestures.
 */
class GroundLayer(level: MergeContext?) : Group() {
    val level: MergeContext?
    val board: MergeRoom?
    val grid: MergeLevelData
    /**
     * Holds the ground tiles in row-major order, matching the scan.
     */
    val grounds: MutableList<GroundTile> = ArrayList()
    /**
     * Maps group code to its group record, filled once during init.
     */
    val groups: MutableMap<String?, MergeItemData?> = HashMap()

    init {
        this.level = level
        board = level!!.room
        grid = board!!.levelData!!
        init()
    }

    private fun init() {
        val size: Vector2 = LayoutUtils.sizeOf(grid)
        setSize(size.x, size.y)

        val sameGroups: MutableMap<String?, MutableList<GridPoint2>?> = HashMap()
        for (y in 0..<grid.sizeY) {
            for (x in 0..<grid.sizeX) {
                val ground = grid.getValue(x, y, "grounds")
                if (StringUtils.isNotEmpty(ground)) {
                    val cell = GroundTile(x, y)
                    val position: Vector2 = LayoutUtils.toPosition(grid, x, y)
                    cell.setPosition(position.x, position.y)
                    this.addActor(cell)
                    this.grounds.add(cell)

                    //准备数据
                    val groupCode = grid.getValue(x, y, "groups")
                    if (StringUtils.isNotEmpty(groupCode)) {
                        var list = sameGroups[groupCode]
                        if (list == null) {
                            list = ArrayList()
                            sameGroups[groupCode] = list
                        }
                        list.add(GridPoint2(x, y))
                    }
                }
            }
        }

        //合并数据
        for (groupCode in sameGroups.keys) {
            val list = sameGroups[groupCode]
            if (list!!.size > 0) {
                val data: MergeItemData = MergeItemData()
                data.name = groupCode
                data.points = list
                // The defaults are the plain grid type and the first sorted point as origin. They
                // hold for any group that has neither two nor four cells.
                var type: GridType? = GridType.grid

                //排序后选择原点origin
                list.sortWith(GridPointOrderComparator())
                var origin: GridPoint2 = list.get(0)
                // A four-cell group uses its second sorted point as origin and becomes grid4. A
                // two-cell group whose points share an x becomes grid2T; otherwise it becomes
                // grid2B. For example, (3,5) and (3,6) share x=3, so the group is grid2T.
                if (list.size == 4) {
                    origin = list.get(1)
                    type = GridType.grid4
                } else if (list.size == 2) {
                    origin = list.get(0)
                    val other = list.get(1)
                    //check x/y
                    if (origin.x == other.x) {
                        type = GridType.grid2T
                    } else {
                        type = GridType.grid2B
                    }
                }
                data.origin = origin
                data.type = type
                this.groups[groupCode] = data
            }
        }

        // The gesture listener is attached after all tiles and groups are built.
        this.addListener(BoardGestureListener(this))
    }
}
