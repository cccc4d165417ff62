/*
 * Holds the LabeledButton it is registered on, so the click handler can read that button's
 * disabled flag; the handler does nothing else.
 */
package app.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class ButtonClickListener extends ClickListener {
    public final LabeledButton owner;

    public ButtonClickListener(LabeledButton button) {
        super();
        this.owner = button;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        boolean disabled = this.owner.disabled;
    }
}
