/*
 * Builds a button as a Group of a background Image with a centered label on top, sized entirely by
 * the background. Every resize passes the new size to the background, lays the label out inside
 * the padding and shrinks its font if the text is too wide. ButtonPressListener writes savedColor
 * and savedLabelColor on press and reads them back on release. The disabled flag is only stored
 * and reported.
 */
package app.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Disableable;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.FntLabel;

public class LabeledButton extends Group implements Disableable {
    public float paddingLeft;
    public float paddingRight;
    public float paddingTop;
    public float paddingBottom;
    public boolean disabled;
    /**
     * Filled in place by the press listener, so one Color instance is reused for every press.
     */
    public final Color savedColor;
    public final Image background;
    public final Label label;
    public final Color savedLabelColor;


    public LabeledButton(BaseDrawable image, FntLabel fntLabel) {
        super();
        this.savedColor = new Color();
        this.savedLabelColor = new Color();
        this.setTouchable(Touchable.enabled);
        this.addListener(new ButtonClickListener(this));
        this.background = new Image(image);
        this.label = fntLabel;
        Label label = this.label;
        label.setAlignment(Align.center);
        this.addActor(this.background);
        this.addActor(this.label);
        InputListener pressListener = new ButtonPressListener(this, image);
        this.addListener(pressListener);
    }

    public LabeledButton() {
        // Always throws a NullPointerException, so buttons must be created with the
        // drawable-and-label constructor.
        throw null;
    }


    /**
     * Gives the label the button's area minus padding. For example, width 200 with left and right
     * padding 10 makes it 180 wide at x 10; y starts at the bottom padding because scene2d y grows
     * upward.
     */
    public final void layoutLabel() {
        float labelWidth = this.getWidth() - this.paddingLeft - this.paddingRight;
        float labelHeight = this.getHeight() - this.paddingTop - this.paddingBottom;
        this.label.setSize(labelWidth, labelHeight);
        this.label.setPosition(this.paddingLeft, this.paddingBottom);
    }

    /**
     * Size comes from the background image, so layoutLabel and fitLabelToWidth measure the
     * background rather than the Group's own fields.
     */
    @Override
    public final float getHeight() {
        return this.background.getHeight();
    }

    @Override
    public final float getWidth() {
        return this.background.getWidth();
    }

    public final void setPadding(float left, float right, float top, float bottom) {
        this.paddingLeft = left;
        this.paddingRight = right;
        this.paddingTop = top;
        this.paddingBottom = bottom;
        this.layoutLabel();
    }

    @Override
    public final boolean isDisabled() {
        return this.disabled;
    }

    /**
     * Routed through setSize so the background and label follow the new size before the button is
     * moved.
     */
    @Override
    public final void setBounds(float x, float y, float width, float height) {
        this.setSize(width, height);
        this.setPosition(x, y);
    }

    @Override
    public final void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public final void setHeight(float height) {
        super.setHeight(height);
        this.background.setHeight(height);

        // Skips label work while the label field is still unassigned.
        if (null != this.label) {
            this.layoutLabel();
            this.fitLabelToWidth();
        }

    }

    @Override
    public final void setSize(float width, float height) {
        super.setSize(width, height);
        this.background.setSize(width, height);
        if (null != this.label) {
            this.layoutLabel();
            this.fitLabelToWidth();
        }

    }

    /**
     * Setting text does not refit the font; fitting happens only on resize.
     */
    public final void setText(String text) {
        this.label.setText(text);
    }

    @Override
    public final void setWidth(float width) {
        super.setWidth(width);
        this.background.setWidth(width);
        if (null != this.label) {
            this.layoutLabel();
            this.fitLabelToWidth();
        }

    }

    /**
     * Shrinks both font scales by one factor so the label's preferred width fits the button width
     * minus a 20-unit margin. For example, width 200 and preferred width 360 at scale 1 give
     * 180/360, a scale of 0.5. The font is never enlarged back.
     */
    public final void fitLabelToWidth() {
        Label label = this.label;
        float labelWidth = label.getPrefWidth();
        if (labelWidth > (this.getWidth() - 20)) {
            label.setFontScaleX(((this.getWidth() - 20) / labelWidth) * label.getFontScaleX());
            label.setFontScaleY(((this.getWidth() - 20) / labelWidth) * label.getFontScaleY());
        }
    }
}
