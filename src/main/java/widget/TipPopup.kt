/*
 * Speech-bubble tooltip whose nine-patch background is sized around its message and whose arrow
 * icon points toward an anchor. The constructor binds the "bubbleToast" layout, measures the text
 * and puts the arrow on the top edge (flipped) or the bottom edge, depending on origin. show
 * replaces any earlier bubble found by name and places the new one above or below the anchor. It
 * then pushes the bubble inside the stage edges while sliding the arrow back toward the anchor,
 * plays a loaded show action and removes the popup when that ends.
 */
package widget

import app.effects.FlyEffectUtil
import app.widgets.ShopLine
import app.ui3.PopupBinder
import app.core.UiBinder
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable
import com.badlogic.gdx.utils.Align
import app.core.ActionLoader

class TipPopup(s: String?, origin: Int) : ShopLine() {
    val widgets = PopupBinder(0)
    var normalDrawable: TextureRegionDrawable? = null
    var flippedDrawable: TextureRegionDrawable? = null
    /**
     * Border sizes of the background nine-patch, used to inset the label and to limit how far show
     * may slide the arrow.
     */
    var leftPad = 0f
    var rightPad = 0f
    var topPad = 0f
    var bottomPad = 0f
    var iconY = 0f

    init {
        val text = if (s == null) "" else s
        UiBinder.bind(this, "bubbleToast")
        widgets.bindViews(this)

        //CHECK PADDING
        val bgDrawable = widgets.bgImage.getDrawable() as NinePatchDrawable
        leftPad = bgDrawable.leftWidth
        rightPad = bgDrawable.rightWidth
        topPad = bgDrawable.topHeight
        bottomPad = bgDrawable.bottomHeight
        iconY = widgets.actionImage.getY()


        //CHECK SIZE
        widgets.messageLabel.setWrap(false)
        widgets.messageLabel.setText(text)
        // Label width is clamped to 100–300. A measured width of 60 gives 100. A measured width of
        // 450 switches to wrapping at 300, and the height is re-read for the extra lines.
        var textWidth = widgets.messageLabel.getPrefWidth()
        var textHeight = widgets.messageLabel.getPrefHeight()
        var labelWidth = Math.max(textWidth, 100f)
        if (labelWidth > 300) {
            widgets.messageLabel.setWrap(true)
            widgets.messageLabel.setWidth(300f)
            textHeight = widgets.messageLabel.getPrefHeight()
            labelWidth = 300f
        }
        setSize(leftPad + labelWidth + rightPad, topPad + textHeight + bottomPad)

        //RESIZE
        widgets.bgImage.setSize(getWidth(), getHeight())
        widgets.messageLabel.setSize(labelWidth, textHeight)
        widgets.messageLabel.setPosition(leftPad, getHeight() / 2 - widgets.messageLabel.getHeight() / 2)
        // A new TextureRegion copies the region, so flipping the copy leaves the layout's own
        // drawable unflipped.
        normalDrawable =  TextureRegionDrawable((widgets.actionImage.getDrawable() as TextureRegionDrawable).getRegion())
        val flippedRegion = TextureRegion(normalDrawable!!.getRegion())
        flippedRegion.flip(false, true)
        flippedDrawable =  TextureRegionDrawable(flippedRegion)
        // Align.bottom means the popup hangs below the anchor. The arrow then sits at the top,
        // flipped to point up and mirrored from its laid-out offset, and the transform origin
        // follows the arrow's edge.
        if (origin == Align.bottom) {
            widgets.actionImage.setPosition(getWidth()/2-widgets.actionImage.getWidth()/2, getHeight()-(widgets.actionImage.getHeight() + iconY))
            widgets.actionImage.setDrawable(flippedDrawable)
            setOrigin(Align.top)
        }else {
            widgets.actionImage.setPosition(getWidth()/2-widgets.actionImage.getWidth()/2, iconY)
            widgets.actionImage.setDrawable(normalDrawable)
            setOrigin(Align.bottom)
        }
    }



    companion object {
        @JvmField
        val DEFAULT_ORIGIN = 0

        @JvmStatic
        fun show(
            message: String?,
            x: Float,
            y: Float,
            origin: Int,
            stage: Stage?
        ): TipPopup? {
            if (stage == null) return null

            //CHECK TO CLEAR OLD POPUP
            var oldPopup = stage.getRoot().findActor<Actor>("__BUBBLE_TOAST")
            // Only one bubble exists at a time. The old one is found by name among the root's
            // descendants, and its running show sequence is stopped before removal.
            if (oldPopup != null && oldPopup.getParent() != null) {
                oldPopup.clearActions()
                oldPopup.remove()
            }

            //POSITION ACTOR
            val popup = TipPopup(message, origin)
            popup.setName("__BUBBLE_TOAST")
            // For Align.bottom the popup's top edge touches y; otherwise its bottom edge does.
            // Either way it is centered on x.
            if (origin == Align.bottom) {
                popup.setPosition(
                    x - popup.getWidth() / 2,
                    y - popup.getHeight()
                )
            } else {
                popup.setPosition(x - popup.getWidth() / 2, y)
            }

            stage.addActor(popup)

            if (popup.getStage() != null) {

                // The popup's bottom-left corner in stage coordinates. All bounds checks below use
                // this single reading, even after a move.
                val start =
                    popup.localToStageCoordinates(Vector2(0f, 0f))
                val padding = 10f

                //LEFT BOUND
                if (start.x < padding) {
                    // Example: a start.x of 4 gives a delta of 6. The popup moves right 6, and the
                    // arrow moves left up to 6, stopping at leftPad so it stays on the bubble
                    // body.
                    val delta = padding - start.x
                    popup.moveBy(delta, 0f)
                    val imageDelta =
                        Math.min(delta, popup.widgets.actionImage.getX() - popup.leftPad)
                    popup.widgets.actionImage.moveBy(-imageDelta, 0f)
                }

                //RIGHT BOUND
                if (start.x + popup.getWidth() > FlyEffectUtil.stageWidth - padding) {
                    // Mirrors the left case against FlyEffectUtil.stageWidth minus padding. The
                    // arrow slides right, but not past width minus rightPad.
                    val delta = start.x + popup.getWidth() - (FlyEffectUtil.stageWidth - padding)
                    popup.moveBy(-delta, 0f)
                    val imageDelta =
                        Math.min(
                            delta,
                            popup.getWidth() - popup.rightPad - popup.widgets.actionImage.getX(Align.right)
                        )
                    popup.widgets.actionImage.moveBy(imageDelta, 0f)
                }

                //TOP BOUND
                if (start.y + popup.getHeight() > FlyEffectUtil.stageHeight) {
                    // Only the top edge is kept inside the stage, with no padding, and the arrow
                    // is not shifted.
                    popup.moveBy(0f, FlyEffectUtil.stageHeight - (start.y + popup.getHeight()))
                }
            }

            //ANIMATE
            popup.setColor(Color.CLEAR)
            // The popup starts as Color.CLEAR. After the loaded show action finishes, removeActor
            // takes it off the stage.
            popup.addAction(
                Actions.sequence(
                    ActionLoader.load("action_common/ToastDialogShow"),
                    Actions.removeActor()
                )
            ) //DONE, REMOVE
            return popup
        }
    }
}
