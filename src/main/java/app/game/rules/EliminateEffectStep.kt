/*
 * Runs one of four board effects, chosen by kind; each kind is paired with its own chain step
 * number at construction. Kind 0 moves the first cell overlay to a random stack cubicle that can
 * accept it. Kind 1 counts down a random top actor. Kind 2 either removes empty cells or rebuilds
 * empty vending and conveyor cells as stack cells. Any other kind counts down element fuses. The
 * model changes happen inside handle, which then starts the animations. Every branch calls proceed
 * right away rather than waiting for the animations to end.
 */
package app.game.rules

import app.cubicle.ConveyerBeltCubicle
import app.cubicle.StackCubicle
import app.cubicle.VendingCubicle
import app.game.state.CoveringFirstTask
import app.game.state.ElementAttachTask
import app.game.state.GameLevelHost
import app.ui2.GameScreen
import app.core.ActionLoader
import app.core.AudioPlayer
import app.core.StageActors
import cn.lorrolix.triple.entity.ElementActor
import cn.lorrolix.triple.entity.ElementCubicleInfo
import com.badlogic.gdx.math.GridPoint2
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.utils.Array
import chain.ActionQueue
import chain.ChainCallback

/**
 * Elimination effects step handler. Handles 4 kinds.
 *
 * Kind 0: Covering actor jumps to a random stack cubicle
 * Kind 1: Covering first eliminate effect (decrement frame, explode at 0)
 * Kind 2: Frozen and conveyor belt break effect
 * Kind 3: Fuse effect (decrement fuse count)
 */
class EliminateEffectStep : LevelStepHandler {

    /**
     * The two-argument constructor only ever stores 0 to 3. The three-argument one stores any
     * value, and handle sends every value other than 0, 1 or 2 to the fuse branch.
     */
    val kind: Int

    /**
     * Kind 1 maps to step 40, kind 2 to step 5 and kind 3 to step 38. Every other input, including
     * 0, negatives and values such as 9, gets step 56 as kind 0.
     */
    constructor(level: GameLevelHost, kind: Int) : this(
        level,
        when (kind) {
            1 -> 40   // Covering first eliminate effect
            2 -> 5    // Frozen/conveyor belt break
            3 -> 38   // Fuse effect
            else -> 56 // Covering actor jump
        },
        // Unknown kinds fall back to kind 0
        if (kind in 1..3) kind else 0
    )

    constructor(level: GameLevelHost, step: Int, kind: Int) : super(level) {
        this.kind = kind
        // step is assigned after the superclass constructor runs, so it overrides any value set
        // there.
        this.step = step
    }

    override fun handle(data: MutableMap<String, Any>, callback: ChainCallback) {
        val game = model
        when (kind) {
            0 -> {
                // Covering actor jumps to a random stack cubicle
                val coveredCubicle = game.cells.firstOrNull { it.overlay != null }
                if (coveredCubicle != null) {
                    val covering = coveredCubicle.overlay
                    // Each jump uses up one count. An overlay found with a count of 0 or below
                    // calls leave() instead of jumping.
                    if (covering.counter > 0) {
                        val stackCubicles = game.cells
                            .filterIsInstance<StackCubicle>()
                            .filter { it.canAccept() && it != coveredCubicle }
                        val targetCubicle = if (stackCubicles.isNotEmpty()) {
                            stackCubicles[MathUtils.random(0, stackCubicles.size - 1)]
                        } else null
                        // The covering stays put when no other stack cell can accept it.
                        if (targetCubicle == null) {
                            (callback as ActionQueue).proceed(data)
                            return
                        }
                        // The target is marked locked as soon as it is chosen, before the jump
                        // animation starts.
                        targetCubicle.locked = true
                        // The stage position is read before the actor is added to the stage.
                        // Setting it first keeps the covering at the same on-screen spot when
                        // scene2d moves it from its old parent to the stage root.
                        val startPos = covering.localToStageCoordinates(Vector2())
                        covering.setPosition(startPos.x, startPos.y)
                        covering.cubicle.getStage().addActor(covering)
                        val endPos = targetCubicle.localToStageCoordinates(Vector2(35.0f, 0.0f))
                        covering.setAnimation("happy", false)
                        val animArray = Array<String>()
                        animArray.add("idle")
                        animArray.add("idle2")
                        // "happy" plays once, then one of the two idle loops is queued at random.
                        covering.addAnimation(animArray.random(), true)
                        covering.counter--
                        covering.cubicle.setOverlay(null)
                        val taskData = HashMap<String, Any>()
                        taskData["pmt.x"] = endPos.x
                        taskData["pmt.y"] = endPos.y
                        // "pmt.disY" is the start height plus 50 px, while "pmt.x" and "pmt.y"
                        // carry the landing point at local (35, 0) of the target.
                        taskData["pmt.disY"] = startPos.y + 50.0f
                        taskData["r.runnable"] = ElementAttachTask(targetCubicle, covering)
                        ActionLoader.run(covering, "action_game/EleCatJump", taskData)
                    } else {
                        covering.leave()
                    }
                }
                (callback as ActionQueue).proceed(data)
            }
            1 -> {
                // Covering first eliminate effect
                val coverFirstCubicles = game.cells.filter { it.topActor != null }
                if (coverFirstCubicles.isNotEmpty()) {
                    // The topActor pick is uniform over all cells that have one, using an
                    // inclusive random index from 0 to size - 1.
                    val coverFirst = coverFirstCubicles[MathUtils.random(0, coverFirstCubicles.size - 1)].topActor
                    // The filtered list only holds cells whose topActor was non-null when it was
                    // filtered.
                    coverFirst!!.animFrame--
                    if (coverFirst.animFrame > 0) {
                        var hitAnim: String? = null
                        var idleAnim: String? = null
                        // The frame value after the decrement selects the animations; e.g. 3
                        // becomes 2 and plays "colllect3" followed by the looping "idle2".
                        when (coverFirst.animFrame) {
                            3 -> { hitAnim = "colllect4"; idleAnim = "idle3" }
                            2 -> { hitAnim = "colllect3"; idleAnim = "idle2" }
                            1 -> { hitAnim = "colllect2"; idleAnim = "idle1" }
                        }
                        coverFirst.setAnimation(hitAnim, false)
                        coverFirst.playAnimationSimple(idleAnim, true)
                    } else {
                        // At 0 or below the actor explodes, and CoveringFirstTask is handed to the
                        // animation as its callback.
                        AudioPlayer.playSound("triple/sound.covering.explode")
                        coverFirst.setAnimationOnceWithCallback("explode", CoveringFirstTask(coverFirst))
                    }
                }
                (callback as ActionQueue).proceed(data)
            }
            2 -> {
                // Frozen and conveyor belt break
                if (game.levelData.rowCount > 0) {
                    // Frozen cubicles break
                    val emptyCubicles = game.cells.filter { it.hasNoElements() }
                    if (emptyCubicles.isNotEmpty()) {
                        for (cubicle in emptyCubicles) {
                            // The cell leaves the model at once, but it shrinks to nothing over
                            // 0.2 s before it leaves the scene.
                            game.cells.remove(cubicle)
                            // The explosion is placed at the cell's bottom centre, converted to
                            // stage space.
                            val explodePos = cubicle.localToStageCoordinates(Vector2(cubicle.getWidth() / 2.0f, 0.0f))
                            cubicle.addAction(Actions.sequence(
                                Actions.scaleTo(0.0f, 0.0f, 0.2f),
                                Actions.removeActor()
                            ))
                            StageActors.addActorAt("frozenExplode", explodePos.x, explodePos.y, cubicle.screen.getStage())
                            // Removed cells are recorded as (row, column) grid points.
                            game.removedPositions.add(GridPoint2(cubicle.row, cubicle.column))
                        }
                    }
                } else {
                    // Conveyor belt cubicles switch to stack
                    val conveyorCubicles = game.cells.filter {
                        (it is VendingCubicle || it is ConveyerBeltCubicle) && it.hasNoElements()
                    }
                    if (conveyorCubicles.isNotEmpty()) {
                        for (source in conveyorCubicles) {
                            // The position is read before explode() and removal, so the
                            // replacement stack cell sits exactly where the old cell was.
                            val x = source.x
                            val y = source.y
                            source.explode()
                            game.cells.remove(source)
                            val newStack = StackCubicle(
                                ElementCubicleInfo().apply {
                                    posX = source.row
                                    posY = source.column
                                    // The new cell reuses the old cell's row, column and layer.
                                    layer = source.cubicleData.layer
                                }
                            )
                            newStack.screen = level
                            newStack.setPosition(x, y)
                            (level.getCondition() as GameScreen).cellGroup.addActorAt(0, newStack)
                            game.cells.add(newStack)
                            // Only cells on a non-zero layer are indexed in cellsByType under
                            // their column. Nothing is indexed when cellsByType is null.
                            if (newStack.cubicleData.layer != 0) {
                                game.cellsByType?.getOrPut(newStack.column) { mutableListOf() }?.add(newStack)
                            }
                        }
                    }
                }
                (callback as ActionQueue).proceed(data)
            }
            else -> {
                // Fuse effects - find elements with a positive fuse count and count down
                var fuseActors: MutableList<ElementActor>? = null
                for (cubicle in game.cells) {
                    // Only stack cubicles that can accept and are in view are scanned for fuses.
                    if (cubicle !is StackCubicle || !cubicle.canAccept() || !cubicle.isInView()) continue
                    for (element in cubicle.elements) {
                        if (element.state == 1) {
                            val ed = element.effect
                            // Only elements in state 1 with a positive fuse and no box are counted
                            // down, so each decrement starts from at least 1.
                            if (ed != null && ed.fuse > 0 && element.box == null) {
                                if (fuseActors == null) fuseActors = mutableListOf()
                                fuseActors.add(element)
                            }
                        }
                    }
                }
                // All fuse elements are collected before any is changed, so the scan never reads a
                // partly updated fuse.
                if (fuseActors != null && fuseActors.size > 0) {
                    for (fuseActor in fuseActors) {
                        val fuseData = fuseActor.effect
                        if (fuseData != null) {
                            fuseData.fuse--
                            fuseData.fuse = MathUtils.clamp(fuseData.fuse, 0, 20)
                            fuseData.setAnimation("change${fuseData.fuse}", false)
                            fuseData.playAnimationSimple("idle${fuseData.fuse}", true)
                        }
                    }
                }
                (callback as ActionQueue).proceed(data)
            }
        }
    }
}
