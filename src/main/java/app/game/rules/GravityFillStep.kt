/*
 * Lets cells on the grid held by rowOffsetCalculator.state fall into empty slots, and pulls the
 * next cell of lowerCells into empty top-row slots. Each fill updates the cell's row and column at
 * once, adds a move to its dragger items, and adds the cell to state.matched. Once no more slots
 * can be filled, each matched cell's group plays its queued moves in order. The chain always
 * continues through FillCallback queued on the stage: after 0.5 s if anything moved, otherwise
 * with no delay. Levels with no rows, or in road mode, skip the filling but still continue this
 * way.
 */
package app.game.rules

import com.badlogic.gdx.scenes.scene2d.Action
import app.cubicle.Cubicle
import com.badlogic.gdx.math.Vector2
import app.booster.RowOffsetCalculator
import app.game.state.GameLevelHost
import app.ui2.GameScreen
import cn.lorrolix.triple.entity.LevelMode
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction
import chain.ActionQueue
import chain.ChainCallback
import app.board3.GroupResetRunnable

/**
 * Gravity fill step.
 * Fills empty board slots by moving cells down from above and
 * refilling the top row from the queue of lower cells.
 */
class GravityFillStep(level: GameLevelHost) : LevelStepHandler(level) {
    init { step = 70 }

    /**
     * Main entry point. Checks whether gravity filling is needed.
     */
    override fun handle(data: MutableMap<String, Any>, callback: ChainCallback) {
        val levelData = model.levelData
        var delaySec = 0.0f
        if (levelData.rowCount <= 0 || levelData.mode == LevelMode.road) {
            // proceed runs from a stage action, not from inside handle, even when nothing is
            // filled.
            level.getStage().addAction(Actions.delay(delaySec, Actions.run(FillCallback(callback, data))))
            return
        }

        // Fill one empty slot at a time and rescan from the bottom until nothing moves
        val calculator = (level.getCondition() as GameScreen).rowOffsetCalculator
        val ch = calculator.state
        val insertedGroups = ch.matched
        var foundElement = true
        // Each pass performs at most one fill and then restarts from index 0. The loop ends after
        // a full pass finds no empty slot with a cell above it, or no top-row slot the queue can
        // fill.
        while (foundElement) {
            foundElement = false
            var colIdx = 0
            while (colIdx < ch.rows && !foundElement) {
                for (colCheck in 0 until ch.columns) {
                    if (ch.getElementAt(colCheck, colIdx) == null) {
                        // The candidate is the cell one index higher in the same colCheck column;
                        // it drops into the empty slot.
                        val element = ch.getElementAt(colCheck, colIdx + 1)
                        val mover = if (element != null) RowOffsetCalculator.StageHolder(element) else null
                        if (mover != null) {
                            val element = mover.stage
                            val oldX = element.row
                            val oldY = element.column
                            element.row = colCheck
                            element.column = colIdx
                            val dr = element.dragger
                            val group = dr.group
                            // Duration is the scaled grid distance divided by 1200; e.g. a
                            // one-step change of column covers 160 px and takes about 0.13 s.
                            val duration = Vector2.dst(oldX * 230.0f, oldY * 160.0f, group.row * 230.0f, group.column * 160.0f) / 1200.0f
                            val moveAction: MoveToAction = Actions.moveTo(group.row * 230.0f, group.column * 160.0f, duration)
                            // Moves add up in dr.items, so a cell that falls several times plays
                            // each drop in turn.
                            dr.items.add(moveAction)
                            // matched lists each moved cell only once.
                            if (!insertedGroups.contains(element)) {
                                insertedGroups.add(element)
                            }
                        } else {
                            // Only the top row is refilled, from the lower cells queue
                            if (colIdx != ch.rows - 1) continue
                            val lc = ch.lowerCells
                            if (lc == null || lc.size <= 0) continue
                            // The queue is taken from the front, so lowerCells fill in their list
                            // order.
                            val removedLc = ch.lowerCells.removeAt(0)
                            removedLc.row = colCheck
                            removedLc.column = colIdx
                            // The new cell starts one row above its target slot, which gives it a
                            // short drop into place.
                            removedLc.setPosition(colCheck * 230.0f, (colIdx + 1) * 160.0f)
                            (calculator.screen.getCondition() as GameScreen).cellGroup.addActorAt(0, removedLc)
                            ch.cells.add(removedLc)
                            val fromX = removedLc.x
                            val fromY = removedLc.y
                            val dr = removedLc.dragger
                            val group = dr.group
                            // The group is hidden until its sequence starts, and then fades in
                            // while it moves.
                            group.isVisible = false
                            val duration = Vector2.dst(fromX, fromY, group.row * 230.0f, group.column * 160.0f) / 1200.0f
                            val seqAction: SequenceAction = Actions.sequence(
                                Actions.alpha(0.0f),
                                Actions.visible(true),
                                Actions.parallel(
                                    Actions.alpha(1.0f, duration),
                                    Actions.moveTo(group.row * 230.0f, group.column * 160.0f, duration)
                                )
                            )
                            dr.items.add(seqAction)
                            if (!insertedGroups.contains(removedLc)) {
                                insertedGroups.add(removedLc)
                            }
                        }
                        foundElement = true
                        break
                    }
                }
                colIdx++
            }
        }

        if (insertedGroups != null && insertedGroups.size > 0) {
            calculator.computeOffsets()
            for (checkElement in insertedGroups) {
                val maxSlots = (checkElement as Cubicle).dragger.group.maxSlots
            }
        }

        // Play the collected moves of every moved cell
        val p = (level.getCondition() as GameScreen).rowOffsetCalculator
        val ch2 = p.state
        val dbInserted = ch2.matched
        var isAnimating = false
        if (dbInserted != null && dbInserted.size > 0) {
            p.computeOffsets()
            for (checkElement in ch2.matched) {
                val dr = (checkElement as Cubicle).dragger
                val group = dr.group
                // Touch is disabled for each animating group before its moves begin; the sequence
                // ends with GroupResetRunnable.
                group.setTouchable(Touchable.disabled)
                val moveSeq = Actions.sequence()
                // Each group waits 0.05 s per slot before moving; e.g. 4 slots gives 0.2 s.
                val disableTime = group.maxSlots * 0.05f
                moveSeq.addAction(Actions.delay(disableTime))
                for (moves in dr.items) {
                    moveSeq.addAction(moves as Action)
                }
                moveSeq.addAction(Actions.run(GroupResetRunnable(dr)))
                group.addAction(moveSeq)
            }
            isAnimating = true
        }
        // The 0.5 s wait is fixed and is not derived from the actual move durations.
        delaySec = if (isAnimating) 0.5f else 0.0f
        level.getStage().addAction(Actions.delay(delaySec, Actions.run(FillCallback(callback, data))))
    }

    /**
     * Callback that invokes the next step in the chain.
     */
    class FillCallback(
        private val callback: ChainCallback,
        private val data: MutableMap<String, Any>
    ) : Runnable {
        /**
         * Passes the data map it was built with on to the next step of the chain.
         */
        override fun run() {
            (callback as ActionQueue).proceed(data)
        }
    }
}
