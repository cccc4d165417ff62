/*
 * Shows one guide step on the stage. It first looks up the step's delegate actors by name, then
 * builds a new owner.overlay around the first one. The overlay holds a frame, optional tip text,
 * an animated finger and skip/confirm buttons. Listeners chosen by target count and event type
 * then go on the frame layer and receive the completion callback. Whether or not an overlay was
 * built, the step always ends by re-enabling touch and running the action mapped to its id.
 */
package app.guide

import cn.lorrolix.frame.GameHolder
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.DelegateAction
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.LorroLix
import app.effects.FlyEffectUtil
import app.core.ActorUtils
import app.core.StringUtils
import app.level2.GuideDefinition
import app.core.UiBinder
import com.badlogic.gdx.math.Vector2.dst
import model.GuideStep
import app.motion.CircleMoveAction

class GuideShowTask(@JvmField val owner: GuideOverlay, @JvmField val guide: GuideDefinition, @JvmField val step: GuideStep, callback: GuideOverlay.GuideCompletion) : Runnable {
    @JvmField
    val callback: Runnable = callback

    override fun run() {
        val delegateActor = step.delegateActor
        var die: ArrayList<Actor>?
        if (!StringUtils.isNotEmpty(delegateActor)) {
            die = null
        } else {
            die = ArrayList()
            if (delegateActor != null) {
                val root = GameHolder.getStage().root
                val arr: List<String> = if (delegateActor.contains(",")) {
                    delegateActor.split(",").dropLastWhile { it.isEmpty() }
                } else {
                    listOf(delegateActor)
                }
                if (!arr.isEmpty()) {
                    for (actorName in arr) {
                        val actor: Actor? = root.findActor(actorName)
                        if (actor != null) {
                            die.add(actor)
                        }
                    }
                }
            }
        }
        // Only the first found actor positions the frame. The labeled block lets unsupported event
        // types skip the overlay while still reaching the touch and action code at the end.
        if (die != null && !die.isEmpty()) run showOverlay@{
            val delegate = die[0]
            // 目标actor在舞台上的左下角坐标
            val localPosition = delegate.localToStageCoordinates(Vector2())
            // The frame is the actor's bounds grown by the step padding plus a 20-unit margin per
            // side. An actor at (100, 50) sized 60x40 with zero padding gives a frame at (80, 30)
            // sized 100x80.
            val x = localPosition.x - step.paddingLeft - 20f
            val y = localPosition.y - step.paddingBottom - 20f
            val width = delegate.width + step.paddingRight + step.paddingLeft + 40f
            val height = delegate.height + step.paddingTop + step.paddingBottom + 40f
            owner.overlay = Group()
            /** 目标点击区域 */
            val delegateClickLayer: Actor
            // For click and longPress the pieces around the frame are dimmed at 0.75 alpha, and
            // the grayBgFrame layout fills the frame itself as the layer that takes input.
            if ("click" == step.eventType || "longPress" == step.eventType) {
                // 目标框外一圈的半透明遮罩区域，四个区域构成
                val frameAround = GuideOverlay.frameAround(Rectangle(x, y, width, height))
                for (i in frameAround) {
                    val img = ActorUtils.createColorImage(Color(0f, 0f, 0f, .75f))
                    img.setBounds(i.x, i.y, i.width, i.height)
                    owner.overlay.addActor(img)
                }
                delegateClickLayer = UiBinder.load("grayBgFrame")
                delegateClickLayer.setBounds(x, y, width, height)
                owner.overlay.addActor(delegateClickLayer)
            } else if ("drag" == step.eventType || "dragTo" == step.eventType || "dragToDrag" == step.eventType) {
                // 目标框外围的透明区域，四个区域构成
                val frameAround = GuideOverlay.frameAround(Rectangle(x, y, width, height))
                // The drag types use alpha 0 for both the surrounding pieces and the frame layer,
                // so nothing on screen is dimmed.
                for (i in frameAround) {
                    val img = ActorUtils.createColorImage(Color(0f, 0f, 0f, 0f))
                    img.setBounds(i.x, i.y, i.width, i.height)
                    owner.overlay.addActor(img)
                }
                // 目标内是整个透明区域
                delegateClickLayer = ActorUtils.createColorImage(Color(0f, 0f, 0f, 0f))
                delegateClickLayer.setBounds(x, y, width, height)
                owner.overlay.addActor(delegateClickLayer)
            } else {
                // 其他事件类型不显示引导层
                return@showOverlay
            }
            val textKey = step.textKey
            if (textKey != null) {
                // 引导文本
                val textGroup = UiBinder.load("guide")
                val textY: Float
                // 引导文本Y位置，负值为目标下方+偏移量，正值为目标上方+偏移量
                val tipY = step.textY
                // An actor at y 50 and height 40 with zero padding and textY 30 puts the text at
                // 120. With textY -30 and a 100-high text group it goes to 50 - 100 - 30 = -80. A
                // textY of 0 takes the below branch.
                if (tipY > 0) {
                    textY = localPosition.y + delegate.height + step.paddingTop + tipY
                } else {
                    textY = localPosition.y - textGroup.height - step.paddingBottom + tipY
                }
                textGroup.setPosition(FlyEffectUtil.stageWidth / 2 - textGroup.width / 2, textY)
                // The guide layout must contain a Label named textLabel, otherwise the cast
                // throws.
                val label = textGroup.findActor("textLabel") as Label
                label.setText(LorroLix.localization.getString(textKey))
                owner.overlay.addActor(textGroup)
            }
            // 显示手指、并作移动或点击动画
            if (step.showFinger) {
                if ("click" == step.eventType) {
                    // 手指点击动画
                    val finger = UiBinder.load("fingerClick")
                    // The finger is not touchable, so input still reaches the frame layer beneath
                    // it.
                    finger.touchable = Touchable.disabled;
                    // The finger's top edge sits at the target's centre, shifted by fingerOffset.
                    finger.setPosition(
                        localPosition.x + delegate.width / 2 + step.fingerOffsetX,
                        localPosition.y + delegate.height / 2 - finger.height + step.fingerOffsetY
                    )
                    // 手指闪烁动画
                    finger.addAction(Actions.forever(Actions.sequence(Actions.alpha(0f, 1F), Actions.alpha(1F, 1f))))
                    owner.overlay.addActor(finger)
                } else if ("drag" == step.eventType) {
                    // 手指移动动画
                    val finger = UiBinder.load("finger")
                    finger.touchable = Touchable.disabled;
                    finger.setPosition(
                        localPosition.x + delegate.width / 2 + step.fingerOffsetX,
                        localPosition.y + delegate.height / 2 - finger.height + step.fingerOffsetY
                    )
                    // A range of (300, 400) is 500 long, so at 200 units per second f1 is 2.5 s.
                    // Each loop moves back half the range in 1.25 s, across the full range in 2.5
                    // s, then back half the range in 2.5 s.
                    val dx = step.dragRangeX
                    val dy = step.dragRangeY
                    val distance = dst(0f, 0f, dx, dy)
                    val speed = 200f
                    // 滑动动画
                    val f1 = distance / speed
                    finger.addAction(Actions.forever(
                        Actions.sequence(
                            Actions.moveBy(-dx / 2, -dy / 2, f1 / 2),
                            Actions.moveBy(dx, dy, f1),
                            Actions.moveBy(-dx / 2, -dy / 2, f1)
                        )
                    ))
                    owner.overlay.addActor(finger)
                } else if ("dragTo" == step.eventType || "dragToDrag" == step.eventType) {
                    // 手指移动动画
                    val finger = UiBinder.load("finger")
                    finger.touchable = Touchable.disabled;
                    val fingerX = localPosition.x + delegate.width / 2 + step.fingerOffsetX
                    val fingerY = localPosition.y + delegate.height / 2 - finger.height + step.fingerOffsetY
                    finger.setPosition(fingerX, fingerY)
                    // If the drag target is not found, no finger is added for dragTo and
                    // dragToDrag steps.
                    val target = GuideOverlay.findTarget(step.dragToActor)
                    // 移动到目标
                    if (target != null) {
                        val toPosition = target.localToStageCoordinates(Vector2(target.width / 2, target.height / 2))
                        // 目标偏移
                        toPosition.add(step.dragToOffsetX, step.dragToOffsetY)
                        // 移动后的圆形转圈或正反
                        var repeat: DelegateAction = Actions.delay(0.1f)
                        val dx = step.dragRangeX
                        val dy = step.dragRangeY
                        // When both ranges are positive, the finger circles the drop point twice
                        // with radius dragRangeX / 2. With (300, 400) each lap takes 500 / 500 * 3
                        // = 3 s and the radius is 150.
                        if (dx > 0 && dy > 0) {
                            val distance = dst(0f, 0f, dx, dy)
                            val speed = 500f
                            // 滑动动画
                            val f1 = distance / speed * 3f
                            val radius = dx / 2f
                            val circleAction = Actions.action(
                                CircleMoveAction::class.java
                            )
                            circleAction.center = Vector2(toPosition.x, toPosition.y)
                            circleAction.radiusX = radius
                            circleAction.radiusY = radius
                            circleAction.setDuration(f1)

                            repeat = Actions.repeat(2, circleAction)
                        } else if (dx > 0 || step.dragRangeY > 0) {
                            val distance = dst(0f, 0f, dx, step.dragRangeY)
                            val speed = 500f
                            // 滑动动画
                            val f1 = distance / speed
                            repeat = Actions.repeat(
                                2,
                                Actions.sequence(
                                    Actions.moveBy(-dx / 2, -dy / 2, f1 / 2),
                                    Actions.moveBy(dx, dy, f1),
                                    Actions.moveBy(-dx / 2, -dy / 2, f1 / 2)
                                )
                            )
                        }

                        // 移动到目标的时间
                        val distance = dst(fingerX, fingerY, toPosition.x, toPosition.y)
                        val speed = 500f
                        // The approach time is the distance from the finger's start to the drop
                        // point over 500 units per second; 250 units takes 0.5 s.
                        val f1 = distance / speed
                        // Each loop waits 0.2 s, centres the finger on the drop point and plays
                        // the chosen motion. It then hides the finger, jumps it back to the start
                        // and shows it again, so the return is never seen.
                        finger.addAction(
                            Actions.forever(
                                Actions.sequence(
                                    Actions.delay(0.2f),
                                    Actions.moveToAligned(
                                        toPosition.x,
                                        toPosition.y, Align.center, f1
                                    ),
                                    repeat,
                                    Actions.visible(false),
                                    Actions.moveTo(fingerX, fingerY),
                                    Actions.visible(true)
                                )
                            )
                        )
                        owner.overlay.addActor(finger)
                    }
                }
            }

            // findActor searches the whole overlay, so skip and confirm are found only inside
            // loaded layouts such as guide or grayBgFrame. Each shown button dismisses this guide
            // through GuideDismissListener.
            val skipButton = owner.overlay.findActor<Actor>("skip")
            if (skipButton != null) {
                if (step.canSkip) {
                    skipButton.isVisible = true
                    skipButton.addListener(GuideDismissListener(owner, guide))
                } else {
                    skipButton.isVisible = false
                }
            }
            val confirmButton = owner.overlay.findActor<Actor>("confirm")
            if (confirmButton != null) {
                if (step.showConfirm) {
                    confirmButton.isVisible = true
                    confirmButton.addListener(GuideDismissListener(owner, guide))
                } else {
                    confirmButton.isVisible = false
                }
            }
            owner.stage.addActor(owner.overlay)
            // die is non-empty here, so exactly one branch runs: a single target gets
            // SingleTargetListener, and several get MultiTargetListener with the whole list.
            if (die.size == 1) {
                val actor = die[0]
                delegateClickLayer.addListener(
                    SingleTargetListener(
                        owner,
                        actor
                    )
                )
            } else if (die.size > 1) {
                delegateClickLayer.addListener(
                    MultiTargetListener(
                        owner,
                        delegateClickLayer,
                        die!!
                    )
                )
            }

            // 按事件类型添加监听
            if ("click" == step.eventType) {
                // Each event-type handler gets the step and the completion callback. The dragTo
                // and dragToDrag handlers also get the frame layer.
                delegateClickLayer.addListener(
                    GuideClickListener(
                        owner,
                        step,
                        callback
                    )
                )
            } else if ("longPress" == step.eventType) {
                delegateClickLayer.addListener(
                    LongPressListener(
                        owner,
                        step,
                        callback
                    )
                )
            } else if ("drag" == step.eventType) {
                delegateClickLayer.addListener(
                    GuideDragListener(
                        owner,
                        step,
                        callback
                    )
                )
            } else if ("dragTo" == step.eventType) {
                delegateClickLayer.addListener(
                    DragToListener(
                        owner,
                        step,
                        delegateClickLayer,
                        callback
                    )
                )
            } else if ("dragToDrag" == step.eventType) {
                delegateClickLayer.addListener(
                    CloseableDialog(
                        owner,
                        step,
                        delegateClickLayer,
                        callback
                    )
                )
            }
        }


        // Every step reaches this point, with or without an overlay, and touch is turned back on
        // when a current screen exists.
        val screenWrapper = GameHolder.getScreen()
        if (screenWrapper != null) {
            screenWrapper.setCanTouch(true)
        }
        // A step with an id runs the matching entry in the guide's actionMap. A null map or a
        // missing key runs nothing.
        val stepId = step.id
        if (stepId != null) {
            val runnable = guide.actionMap?.get(stepId)
            runnable?.run()
        }
    }
}
