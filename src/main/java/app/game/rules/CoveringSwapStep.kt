/*
 * Moves coverings from exposed covered elements onto exposed plain elements, and throws off-screen
 * any covering that finds no target. A candidate counts as exposed when its posX is at least
 * maxRow(), or when findElement returns null for every row from its posX to maxRow() in its posY
 * column. Candidates are paired in collection order with a shuffled list of free elements. For
 * each pair, the covering moves in the model at once, and a flying copy animates from source to
 * target. Unpaired candidates lose their covering and fly to a screen edge. proceed is called at
 * the end without waiting for any animation.
 */
package app.game.rules

import app.core.ActionLoader
import app.motion.BezierMoveToAction
import app.effects.FlyEffectUtil
import app.cubicle.BasketCubicle
import app.cubicle.VendingCubicle
import app.game.state.DoubleCoveringActor
import app.game.state.GameLevelHost
import cn.lorrolix.triple.entity.ElementActor
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import chain.ChainCallback
import chain.ActionQueue

/**
 * Covering element swap step.
 * Moves coverings of unblocked elements onto free basic elements,
 * or flies coverings that find no free element off-screen.
 */
class CoveringSwapStep(level: GameLevelHost) : LevelStepHandler(level) {
    init { step = 58 }

    /**
     * Spawns a flying covering on the stage at the element's position.
     */
    fun spawnFlyer(coveringItem: ElementActor): DoubleCoveringActor {
        // The local point (35, 0) is converted to stage space, and align 1 (center) centres the
        // flyer on it; the swap loop reads this position back as the start of the flight.
        val pos = coveringItem.localToStageCoordinates(Vector2(35.0f, 0.0f))
        val flying = DoubleCoveringActor(true)
        flying.userObject = coveringItem.info
        flying.setAnimation("fly", true)
        flying.setPosition(pos.x, pos.y, 1)
        // The flyer sits directly on the stage, so it can travel across cubicles independently of
        // the element it was taken from.
        level.getStage().addActor(flying)
        return flying
    }

    override fun handle(data: MutableMap<String, Any>, callback: ChainCallback) {
        // Collect covering elements that can be swapped
        val coveringCandidates = mutableListOf<ElementActor>()
        for (cubicle in model.cells) {
            // Cubicles with pending work or a top actor are skipped entirely, so their coverings
            // neither move nor fly away in this step.
            if (cubicle.hasPending() || cubicle.topActor != null) continue
            val maxPos = cubicle.maxRow()
            for (element in cubicle.elements) {
                if (element.covering == null || !element.isInStage()) continue
                val pos = element.info
                var blocked = false
                // When posX already equals or exceeds maxRow the scan is skipped and the element
                // counts as unblocked.
                if (pos.posX < maxPos) {
                    for (row in pos.posX..maxPos) {
                        if (cubicle.findElement(row, pos.posY) != null) {
                            blocked = true
                            break
                        }
                    }
                }
                if (!blocked) coveringCandidates.add(element)
            }
        }

        if (coveringCandidates.size > 0) {
            val swapMap = HashMap<ElementActor, ElementActor>()
            val boardHelper = model.animator

            // Find free basic elements for swap
            val freeElements = mutableListOf<ElementActor>()
            // Targets come from the animator's board and exclude basket and vending cubicles,
            // which candidates do not.
            for (cubicle in boardHelper.board.cells) {
                if (cubicle.hasPending() || cubicle.topActor != null) continue
                if (cubicle is BasketCubicle || cubicle is VendingCubicle) continue
                val maxPos = cubicle.maxRow()
                for (element in cubicle.elements) {
                    // Only an element with no covering, box or effect can receive a covering.
                    if (element.covering != null || element.box != null || element.effect != null || !element.isInStage()) continue
                    val pos = element.info
                    var blocked = false
                    if (pos.posX < maxPos) {
                        for (row in pos.posX..maxPos) {
                            if (cubicle.findElement(row, pos.posY) != null) {
                                blocked = true
                                break
                            }
                        }
                    }
                    if (!blocked) freeElements.add(element)
                }
            }

            // Pair covering candidates with free elements
            if (freeElements.size > 0) {
                // Shuffling randomises which free element each candidate gets. Candidates keep
                // their scan order, so with 5 candidates and 3 free elements the first 3
                // candidates get targets and the last 2 fly off-screen.
                freeElements.shuffle()
                val availableCount = minOf(coveringCandidates.size, freeElements.size)
                val selected = freeElements.subList(0, availableCount)
                if (selected.size > 0) {
                    for (i in 0 until selected.size) {
                        // availableCount never exceeds the candidate count, so every index in
                        // selected has a matching candidate.
                        if (i < coveringCandidates.size) {
                            swapMap[coveringCandidates.get(i)] = selected.get(i)
                        }
                    }
                }
            }

            // Execute swaps
            if (swapMap.size > 0) {
                // The loop removes keys from coveringCandidates, not from swapMap, so iterating
                // the keys here is unaffected; afterwards only unpaired candidates remain in the
                // list.
                for (source in swapMap.keys) {
                    val target = swapMap[source]!!
                    val flyer = spawnFlyer(source)
                    // The model change happens immediately: the source loses its covering and the
                    // target gets a new covering actor before the flight has even started.
                    source.covering = null
                    val coveringOnTarget = DoubleCoveringActor(false)
                    target.covering = coveringOnTarget
                    coveringOnTarget.element = target
                    val targetPos = target.localToStageCoordinates(Vector2(35.0f, 0.0f))
                    val startPos = Vector2(flyer.x, flyer.y)
                    val dist = Vector2.dst(startPos.x, startPos.y, targetPos.x, targetPos.y)
                    // Flight time is distance / 800, clamped to 0.3–0.6 s; e.g. 160 px gives 0.2 →
                    // 0.3 s, 400 px gives 0.5 s, and 1000 px gives 1.25 → 0.6 s.
                    var duration = dist / 800.0f
                    if (duration < 0.3f) {
                        duration = 0.3f
                    } else if (duration > 0.6f) {
                        duration = 0.6f
                    }
                    val effectParams = HashMap<String, Any>()
                    effectParams["bmt.x"] = targetPos.x
                    effectParams["bmt.y"] = targetPos.y
                    effectParams["bmt.duration"] = duration
                    // The two half-durations together match the full move duration passed under
                    // "bmt.duration".
                    effectParams["st1.duration"] = duration / 2.0f
                    effectParams["st2.duration"] = duration / 2.0f
                    // The action script receives this runnable together with the flyer and the new
                    // covering.
                    effectParams["r.runnable"] = RemovePairTask(flyer, coveringOnTarget)
                    ActionLoader.run(flyer, "action_game/EleDCoveringFly", effectParams)
                    coveringCandidates.remove(source)
                }
            }

            // Fly excess coverings off-screen
            if (coveringCandidates.size > 0) {
                for (item in coveringCandidates) {
                    item.covering = null
                    val row = item.board.row
                    val targetPos = Vector2()
                    // Items whose board row is 1 or less head 100 px past the left edge; all
                    // others head 100 px past the right edge. The y value is a random whole number
                    // from 150 to 400 inclusive.
                    if (row <= 1) {
                        targetPos.set(-100.0f, MathUtils.random(150, 400).toFloat())
                    } else {
                        targetPos.set(FlyEffectUtil.stageWidth + 100.0f, MathUtils.random(150, 400).toFloat())
                    }
                    val bezier = BezierMoveToAction.moveTo(targetPos.x, targetPos.y, 0.4f, false, 0.8f, null)
                    val flyer = spawnFlyer(item)
                    // The flyer waits 0.5 s, follows the bezier path, and then removes itself from
                    // the stage.
                    flyer.addAction(Actions.sequence(
                        Actions.delay(0.5f),
                        bezier,
                        Actions.removeActor()
                    ))
                }
            }
        }
        (callback as ActionQueue).proceed(data)
    }
}
