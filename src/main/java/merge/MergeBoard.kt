/*
 * Assembles the merge board as a scene2d group of ground, target, selection and element layers. It
 * hands the layers' collections to the room model, so the model and the board work on the same
 * lists. Touch points are mapped to a ground tile by diamond hit-testing, and spawned items join
 * the element layer with a pop animation. refreshHints first recomputes which targets and frames
 * are visible. It then picks one hint pair, shown as an arrow above a lock and a marker on the
 * matching element.
 */
package merge

import app.board2.ActorGridOrderComparator
import app.board2.ElementLayer
import app.board2.GroundLayer
import app.board2.TargetLayer
import app.board2.TileSelectLayer
import app.board2.LayoutUtils
import app.core.UiBinder
import app.ui.grid.GridActor
import app.ui.grid.LockedCloudElement
import app.ui.grid.GroundTile
import app.merge.MergeContext
import app.merge.MergeRoom
import app.merge2.GeometryHolder
import app.catalog.Tile
import app.merge.ReminderPair
import cn.lorrolix.merge.entity.GridType
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group as GdxGroup
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.utils.Align
import game.merge.PlacementChecker
import org.locationtech.jts.geom.Coordinate

final class MergeBoard(private val context: MergeContext) : GdxGroup() {
    var producerBoard: GroundLayer

    var selector: TileSelectLayer

    var itemBoard: TargetLayer

    val model: MergeRoom = context.room

    var tutorial: PlacementChecker

    private var remindArrow: Actor? = null

    var bottomBar: ElementLayer

    /**
     * Layer order matters because actors added later are drawn on top. Grounds sit under the
     * targets, then the selection frame, and the elements come last. The board's size is taken
     * only from the ground layer.
     */
    init {

        producerBoard = GroundLayer(context)
        // The room reads its producer tiles and groups through what the ground layer exposes here.
        model.producers = producerBoard.grounds
        model.producerMap = producerBoard.groups

        setSize(producerBoard.width, producerBoard.height)
        this.addActor(producerBoard)

        itemBoard = TargetLayer(context)
        model.locks = itemBoard.targets
        this.addActor(itemBoard)

        selector = TileSelectLayer(context)
        this.addActor(selector)

        bottomBar = ElementLayer(context)
        model.elements = bottomBar.elements
        this.addActor(bottomBar)
        tutorial = PlacementChecker(context)
    }

    /**
     * 刷新组件
     */
    fun refreshHints() {
        // A target stays visible only while its cell is empty or holds a LockedCloudElement. A
        // frame is hidden when its tile name is among the board's multi-cell elements. Hint
        // selection runs last and may move or clear the arrow and marker.
        val itemLayer = itemBoard
        val board = itemLayer.board
        itemLayer.targets.forEach {
            val element = board.findElement(it.gridX, it.gridY)
            if (element == null || element is LockedCloudElement) {
                it.isVisible = true
            } else {
                it.isVisible = false
            }
        }
        itemLayer.targetFrames.forEach {
            if (board.multiCellElements.contains(it.tileData.name)) {
                it.isVisible = false
            } else {
                it.isVisible = true
            }
        }
        model.elements.forEach {
            it.updateVisuals()
        }
        refreshChecks2(model)
    }

    fun spawnItem(x: Int, y: Int, tile: Tile): GridActor {
        val elem = bottomBar.spawn(x, y, tile)
        model.elements.add(elem)
        // Sorting by grid order keeps overlapping elements in draw order. A failing comparison is
        // printed and swallowed, so the spawn still completes.
        try {
            bottomBar.children.sort(ActorGridOrderComparator())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Pop effect: the item scales up to 1.3 over 0.1 s, then back to 1 over 0.1 s, 0.2 s in
        // total.
        elem.addAction(
            Actions.sequence(
                Actions.scaleTo(1.3f, 1.3f, 0.1f),
                Actions.scaleTo(1f, 1f, 0.1f)
            )
        )
        return elem
    }

    /**
     * Returns the first ground, in list order, whose diamond contains the point. x and y must be
     * in the same space as the grounds' positions. The diamond joins the midpoints of the tile's
     * box edges. For a tile at (0,0) sized 100 by 50, the corners are (50,50), (100,25), (50,0)
     * and (0,25). So (50,25) hits, while (10,5) in the box corner misses. Points exactly on an
     * edge are not contained.
     */
    fun findItemAt(x: Float, y: Float): GroundTile? {
        val grounds = producerBoard.grounds
        val inputPoint = Vector2(x, y)
        for (info in grounds) {
            val top = Vector2(info.x + info.width / 2, info.y + info.height)
            val right = Vector2(info.x + info.width, info.y + info.height / 2)
            val bottom = Vector2(
                info.x + info.width / 2,
                info.y
            )
            val left = Vector2(info.x, info.y + info.height / 2)
            val start = Coordinate(top.x.toDouble(), top.y.toDouble())
            // The ring repeats its first coordinate at the end because a JTS polygon shell must be
            // closed.
            val containsShape = GeometryHolder.FACTORY.createPolygon(
                arrayOf(
                    start, // top
                    Coordinate(right.x.toDouble(), right.y.toDouble()), // right
                    Coordinate(bottom.x.toDouble(), bottom.y.toDouble()), // bottom
                    Coordinate(left.x.toDouble(), left.y.toDouble()), // left
                    start // 闭合菱形
                )
            ).contains(
                GeometryHolder.FACTORY.createPoint(
                    Coordinate(inputPoint.x.toDouble(), inputPoint.y.toDouble())
                )
            )
            if (!containsShape) continue
            return info
        }
        return null
    }

    /**
     * 隐藏tile边框
     */
    fun hideSelector() {
        selector.secondarySelector.isVisible = false
    }

    /**
     * 在指定格子处显示tile边框
     */
    fun showSelector(x: Int, y: Int, type: GridType?) {
        // The frame is hidden before it is reskinned and moved, so it never shows at the old cell
        // with the new skin. A null or unlisted grid type falls back to the plain grid skin.
        val selector = selector
        selector.secondarySelector.isVisible = false
        val selectorPos = LayoutUtils.toPosition(selector.grid, x, y)
        selector.secondarySelector.setSkin(
            when (type) {
                GridType.grid2T -> "grid2T"
                GridType.grid2B -> "grid2B"
                GridType.grid4 -> "grid4"
                else -> "grid"
            }
        )
        selector.secondarySelector.setPosition(selectorPos.x, selectorPos.y)
        selector.secondarySelector.isVisible = true
    }

    /**
     * 刷新提示箭头和提示标记
     */
    private fun refreshChecks2(mode: MergeRoom) {
        // 寻找未被覆盖、且有同类空目标格子的元素
        val mapData = mode.mergeHelper.map
        // Scans elements in list order and returns at the first uncovered one whose tile code
        // equals the tileId of a lock with no element in its cell. It yields null when nothing
        // qualifies.
        val blocker = run {
            for (element in mapData.elements) {
                if (element.covering == null) {
                    val tileId = element.tile.code
                    for (target in mapData.locks) {
                        if (mapData.findElement(target.gridX, target.gridY) == null &&
                            target.tileId.equals(tileId)
                        ) {
                            return@run ReminderPair(element, target)
                        }
                    }
                }
            }
            null
        }
        if (blocker != null) {
            val element = blocker.first
            val target = blocker.second
            // The arrow actor is loaded and added once, then reused by later refreshes.
            if (remindArrow == null) {
                remindArrow = UiBinder.load("remindArrow")
                this@MergeBoard.addActor(remindArrow)
            }
            // Placed centred, 100 units above the target's centre, converted into this board's
            // coordinates.
            remindArrow!!.setPosition(
                target.localToAscendantCoordinates(
                    this@MergeBoard,
                    Vector2(target.width / 2, target.height / 2)
                ).x,
                target.localToAscendantCoordinates(
                    this@MergeBoard,
                    Vector2(target.width / 2, target.height / 2)
                ).y + 100,
                Align.center
            )
            val elementPos = LayoutUtils.toPosition(selector.grid, element.gridX, element.gridY)
            selector.hintMarker.setPosition(elementPos.x, elementPos.y)
            selector.hintMarker.isVisible = true
            // hintPair is set here and cleared in the other branch, so it is non-null only while a
            // hint is shown.
            mode.hintPair = blocker
        } else {
            // With no candidate, the arrow is removed and dropped through context.board, so the
            // next hint loads a fresh one.
            val board = context.board
            if (board.remindArrow != null) {
                board.remindArrow!!.remove()
                board.remindArrow = null
            }
            board.selector.hintMarker.isVisible = false
            mode.hintPair = null
        }
    }
}
