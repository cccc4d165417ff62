/*
 * Shows a short message box centered on a stage that scales and fades in, waits, then scales and
 * fades out and removes itself. The constructor binds the toast layout and reads the border sizes
 * of the background nine-patch. setMessage sizes the label, background and image around the text,
 * and show plays the animation. Call setMessage before show, because centering uses the current
 * size.
 */
package widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import app.core.UiBinder;
import app.ui3.AdViewHolder;
import com.badlogic.gdx.utils.Align;

public final class ToastActor extends Group {

    public final float animDuration = 0.3F;
    /**
     * Seconds the toast stays fully shown. It must be set before show, which reads it when
     * building the action.
     */
    public float displayTime = 1.5F;
    public final AdViewHolder toastTable;
    public float contentX;
    public float rightPadding;
    public float topPadding;
    public float bottomPadding;

    public ToastActor() {
        AdViewHolder holder;
        this.toastTable = holder = new AdViewHolder(7);
        UiBinder.bind(this, "toast");
        holder.bindActors(this);
        NinePatchDrawable background = (NinePatchDrawable) ((Image) holder.secondary).getDrawable();
        // The text starts after the background's left border plus the width of the image held in
        // tertiary.
        this.contentX = background.getLeftWidth() + ((Image) holder.tertiary).getWidth();
        this.rightPadding = background.getRightWidth();
        this.topPadding = background.getTopHeight();
        this.bottomPadding = background.getBottomHeight();
    }

    public final void setMessage(String message) {
        AdViewHolder holder = this.toastTable;
        ((Label) holder.primary).setWrap(false);
        ((Label) holder.primary).setText(message);
        // Wrapping is turned off just before this, so the preferred width is measured on a single
        // line and not at a width left over from a previous message.
        float prefWidth = ((Label) holder.primary).getPrefWidth();
        float prefHeight = ((Label) holder.primary).getPrefHeight();
        // Width stays between 300 and 500. A 200-wide message gets 300, while an 800-wide one
        // wraps at 500 and has its height measured again for the wrapped lines.
        float textWidth = Math.max(prefWidth, 300.0F);
        if (textWidth > 500.0F) {
            ((Label) holder.primary).setWrap(true);
            ((Label) holder.primary).setWidth(500.0F);
            prefHeight = ((Label) holder.primary).getPrefHeight();
            textWidth = 500.0F;
        }

        // Height is at least 100, and the toast adds contentX, the right padding and the top and
        // bottom borders around the text box.
        float textHeight = Math.max(prefHeight, 100.0F);
        this.setSize(this.contentX + textWidth + this.rightPadding, this.topPadding + textHeight + this.bottomPadding);
        ((Image) holder.secondary).setSize(this.getWidth(), this.getHeight());
        ((Label) holder.primary).setSize(textWidth, textHeight);
        ((Label) holder.primary).setPosition(this.contentX, this.getHeight() / 2.0F - ((Label) holder.primary).getHeight() / 2.0F);
        ((Image) holder.tertiary).setY(this.getHeight() / 2.0F - ((Image) holder.tertiary).getHeight() / 2.0F);
    }

    public final void show(Stage stage) {
        // A null stage shows nothing.
        if (stage != null) {
            this.setPosition(stage.getWidth() / 2.0F, stage.getHeight() / 2.0F, Align.center);
            stage.addActor(this);
            // Starts transparent at 0.9 scale. With the default times the whole show lasts 0.3 +
            // 1.5 + 0.3 = 2.1 seconds before the toast removes itself.
            this.setColor(Color.CLEAR);
            this.setScale(0.9F);
            float duration = this.animDuration;
            this.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1.0F, 1.0F, duration, Interpolation.pow2In), Actions.alpha(1.0F, duration, Interpolation.pow2In)), Actions.delay(this.displayTime), Actions.parallel(Actions.scaleTo(0.9F, 0.9F, duration, Interpolation.pow2Out), Actions.alpha(0.0F, duration, Interpolation.pow2Out)), Actions.removeActor()));
        }

    }
}
