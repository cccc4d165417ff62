/*
 * Holds two selector animations from the same Spine asset, both looping "idle" on the "grid" skin
 * and both hidden until other code shows them. The layer is sized to the grid and ignores touch.
 */
package app.board2

import app.widgets.SpineActor
import app.merge.MergeContext
import merge.level.MergeLevelData
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable

/**
 * the selector for tile placement
 */
class TileSelectLayer(level: MergeContext) : Group() {
    val grid: MergeLevelData
    var primarySelector: SpineActor
    var secondarySelector: SpineActor
    /** The marker on the element the hint arrow points at; the drag selector is secondarySelector. */
    val hintMarker: SpineActor get() = primarySelector

    init {
        grid = level.room.levelData

        val size: Vector2 = LayoutUtils.sizeOf(grid)
        setSize(size.x, size.y)

        primarySelector = SpineActor("merge/tileSelect")
        primarySelector.setAnimation("idle", true)
        primarySelector.setSkin("grid")

        secondarySelector = SpineActor("merge/tileSelect")
        secondarySelector.setAnimation("idle", true)
        secondarySelector.setSkin("grid")

        this.addActor(primarySelector)
        this.addActor(secondarySelector)
        // Both selectors start hidden, so nothing appears until a show call makes one visible.
        secondarySelector.isVisible = false
        primarySelector.isVisible = false

        this.touchable = Touchable.disabled
    }
}
