/*
 * Creates an actor for each element found in the level's "elements" layer and positions it on its
 * grid cell, adding covering and lock state from the "coverings" and "locks" layers. The
 * constructor reads the room's level data, then builds actors row by row through spawn. It then
 * disables touch on the whole layer and sorts the children into grid order, so input reaches
 * elements only through the ground layer's listener. spawn chooses the actor class from the tile
 * and records the tile's code in the room's chainedElements list.
 */
package app.board2

import app.grid.CashActor
import app.grid.EnergyActor
import app.ui.grid.Grid2BElement
import app.ui.grid.Grid2TElement
import app.ui.grid.Grid4Element
import app.ui.grid.GridActor
import app.ui.grid.LockedCloudElement
import app.ui.grid.PlainCloudElement
import app.core.GameLog
import app.core.StringUtils
import app.merge.MergeContext
import merge.level.MergeLevelData
import app.merge.Covering
import app.catalog.Tile
import app.merge.LockState
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import java.util.ArrayList

/**
 * Layer holding the element actors placed on the grid.
 */
class ElementLayer(level: MergeContext?) : Group() {
    val level: MergeContext?
    val grid: MergeLevelData
    /**
     * Holds the actors created while loading, in row-major order. spawn calls made later do not
     * add to this list.
     */
    val elements: MutableList<GridActor> = ArrayList()

    init {
        this.level = level
        grid = level!!.room.levelData
        init()

        this.touchable = Touchable.disabled

        try {
            children.sort(ActorGridOrderComparator())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun init() {
        // The loop runs y outside and x inside, so elements are created row by row.
        for (y in 0..<grid.sizeY) {
            for (x in 0..<grid.sizeX) {
                val elementCode = grid.getValue(x, y, "elements")
                val coveringCode = grid.getValue(x, y, "coverings")
                val lockCode = grid.getValue(x, y, "locks")
                if (StringUtils.isNotEmpty(elementCode)) {
                    val tile = level!!.room.mergeHelper.findByName(elementCode)
                    if (tile == null) {
                        // an unknown element code stops loading before the layer is sized
                        return
                    }
                    val element = spawn(x, y, tile)
                    // Covering and lock markers apply only to cells that also hold an element. The
                    // codes must equal "covering" and "lock" exactly.
                    if ("covering" == coveringCode) {
                        element.covering = Covering()
                    }
                    if ("lock" == lockCode) {
                        element.lock = LockState(1, 0)
                    }
                    elements.add(element)
                }
            }
        }
        val size: Vector2 = LayoutUtils.sizeOf(grid)
        setSize(size.x, size.y)
    }

    /**
     * Grid-type checks come first, so any multi-cell tile becomes a group element whatever its
     * catalog. Otherwise the catalog decides: "Cash", "Energy" and "Blank" each pick their own
     * actor, and any other catalog gets a PlainCloudElement.
     */
    fun spawn(x: Int, y: Int, tile: Tile?): GridActor {
        var element: GridActor?
        if (tile != null) {
            if ("grid4" == tile.gridType) {
                element = Grid4Element(tile)
            } else if ("grid2T" == tile.gridType) {
                element = Grid2TElement(tile)
            } else if ("grid2B" == tile.gridType) {
                element = Grid2BElement(tile)
            } else if ("Cash" == tile.catalogInfo!!.catalog) {
                element = CashActor(tile)
            } else if ("Energy" == tile.catalogInfo!!.catalog) {
                element = EnergyActor(tile)
            } else if ("Blank" == tile.catalogInfo!!.catalog) {
                element = LockedCloudElement(tile)
            } else {
                element = PlainCloudElement(tile)
            }
        } else {
            element = null
        }
        // The actor receives its grid cell, its pixel position from LayoutUtils, its screen and
        // its room before it is added to the layer.
        element!!.setGridPosition(x, y)
        val position: Vector2 = LayoutUtils.toPosition(grid, element.gridX, element.gridY)
        element.setPosition(position.x, position.y)
        element.screen = level
        element.room = level!!.room
        this.addActor(element)
        val elementCode: String? = tile!!.code
        val unlockedElementCodes: MutableList<Any?> = level.room.chainedElements
        // Each tile code is recorded in chainedElements only once, and repeat codes are skipped.
        if (!unlockedElementCodes.contains(elementCode)) {
            unlockedElementCodes.add(elementCode)
            GameLog.debug("unlockedElementCodes=" + unlockedElementCodes.toString())
        }
        return element
    }
}
