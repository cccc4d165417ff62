/*
 * Works through model.pendingActions one launch point at a time. For each point it picks three
 * basic elements of one type and launches three BombEffect actors along splines from that point.
 * Each bomb's BombExplodeTask receives hr, a runnable that calls handle again for the next queued
 * point. When no type has three eligible elements, hr runs at once, so that point is dropped
 * without any animation. proceed is reached only when the queue is empty.
 */
package app.game.rules

import app.cubicle.BasketCubicle
import app.cubicle.VendingCubicle
import app.game.state.GameLevelHost
import app.motion.SplineMoveToAction
import bomb.BombEffect
import cn.lorrolix.triple.entity.ElementActor
import cn.lorrolix.triple.entity.ElementType
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import chain.ActionQueue
import chain.ChainCallback
import app.board3.EntityValueComparator

/**
 * Fly matched items step.
 * Takes the next queued bomb position and launches bomb effects from it
 * onto three matching basic elements, then repeats until the queue is empty.
 */
class FlyMatchedItemsStep(level: GameLevelHost) : LevelStepHandler(level) {
    init { step = 24 }

    override fun handle(data: MutableMap<String, Any>, callback: ChainCallback) {
        // An empty queue ends the step and is the only exit from the repeated handle calls.
        if (model.pendingActions.size <= 0) { (callback as ActionQueue).proceed(data); return }
        // Queued entries must be Vector2, and each is removed before use, so every re-entry reads
        // the next point.
        val endPos = model.pendingActions.removeAt(0) as Vector2
        // The same runnable goes to all three BombExplodeTask instances.
        val hr = Runnable { handle(data, callback) }

        // Group free basic elements by type and pick three of one type
        val boardHelper = model.animator
        val typeMap = HashMap<ElementType, MutableList<ElementActor>>()
        for (cubicle in boardHelper.board.cells) {
            if (cubicle.topActor != null) continue
            if (cubicle is BasketCubicle || cubicle is VendingCubicle) continue
            val iterator = cubicle.elements.iterator()
            while (iterator.hasNext()) {
                val elem = iterator.next()
                // Boxed elements, non-basic types, cells with a top actor, and basket and vending
                // cells are never targets.
                if (!elem.info.type.isBasic() || elem.box != null) continue
                val type = elem.info.type
                typeMap.getOrPut(type) { mutableListOf() }.add(elem)
            }
        }
        // Only types with at least three elements qualify. Each group is sorted by
        // EntityValueComparator, and a random group's first three are used; e.g. with five of type
        // A and two of type B, only A can be picked.
        val validGroups = typeMap.values
            .filter { it.size >= 3 }
            .map { it.sortedWith(EntityValueComparator()) }
            .toMutableList()

        val firstThree = if (validGroups.isNotEmpty()) {
            validGroups[MathUtils.random(0, validGroups.size - 1)].subList(0, 3)
        } else null

        if (firstThree != null && firstThree.size > 0) {
            val stage: Stage = level.getStage()
            for (i in 0 until firstThree.size) {
                val item = firstThree[i]
                item.moving = true
                val bombEffect = BombEffect(model.scale)
                // Each bomb is centred on the launch point and stays hidden until its delay ends.
                bombEffect.setPosition(endPos.x, endPos.y, 1)
                stage.addActor(bombEffect)
                bombEffect.setVisible(false)
                val itemStagePos = item.localToStageCoordinates(Vector2(35.0f, 70.0f))
                // The control point is the midpoint raised by 200 px; e.g. launch point (100, 100)
                // and item point (300, 500) give (200, 500).
                val controlPoint = Vector2(itemStagePos.x / 2.0f + endPos.x / 2.0f, itemStagePos.y / 2.0f + endPos.y / 2.0f + 200.0f)
                val splinePoints = ArrayList<Vector2>()
                splinePoints.add(endPos)
                splinePoints.add(endPos)
                splinePoints.add(controlPoint)
                splinePoints.add(itemStagePos)
                splinePoints.add(itemStagePos)
                bombEffect.setAnimation("fly", false)
                val moveAction = Actions.action(SplineMoveToAction::class.java)
                moveAction.points = splinePoints
                moveAction.setDuration(0.6f)
                moveAction.rotate = true
                moveAction.rotationOffset = -90.0f
                moveAction.setInterpolation(null)
                bombEffect.addAction(
                    Actions.sequence(
                        Actions.delay(i * 0.1f),
                        Actions.visible(true),
                        moveAction,
                        Actions.run(BombExplodeTask(bombEffect, item, i, firstThree, hr))
                    )
                )
            }
        } else {
            hr.run()
        }
    }
}
