/*
 * Gives a LabeledButton visual press feedback. touchDown either swaps in a pressed drawable, or
 * saves the background and label colors into the owner and darkens them. touchUp undoes whichever
 * change was made. The constructor stores null as the pressed drawable and the field is final, so
 * the darkening branch is the one that runs.
 */
package app.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class ButtonPressListener extends InputListener {
    public final LabeledButton owner;
    public final Drawable pressedDrawable;
    public final Drawable normalDrawable;

    public ButtonPressListener(LabeledButton button, BaseDrawable normal) {
        super();
        this.owner = button;
        this.pressedDrawable = null; // pressedDrawable
        this.normalDrawable = normal;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        LabeledButton owner = this.owner;
        Drawable pressedDrawable = this.pressedDrawable;
        if (pressedDrawable != null) {
            owner.background.setDrawable(pressedDrawable);
        } else {
            // 保存起来，并变灰
            owner.savedColor.set(owner.background.getColor());
            owner.savedLabelColor.set(owner.label.getColor());
            // Multiplying by LIGHT_GRAY scales each RGB channel to about 0.75 and keeps alpha, so
            // a white background becomes light gray.
            owner.background.getColor().mul(Color.LIGHT_GRAY);
            owner.label.getColor().mul(Color.LIGHT_GRAY);
        }

        // Returning true claims the touch, so scene2d sends the matching touchUp to this listener
        // and the saved colors get restored.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        LabeledButton owner = this.owner;
        Drawable pressedDrawable = this.pressedDrawable;
        if (pressedDrawable != null) {
            owner.background.setDrawable(this.normalDrawable);
        } else {
            // Restores the colors saved in touchDown into the same Color objects the actors render
            // with.
            owner.background.setColor(owner.savedColor);
            owner.label.getColor().set(owner.savedLabelColor);
            super.touchUp(event, x, y, pointer, button);
        }

    }
}
