/*
 * Darkens an ImageButton's image while it is pressed and restores the earlier tint on release.
 * savedColor serves as scratch storage: touchDown fills it and touchUp reads it back.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public final class ColorTintListener extends InputListener {
    /**
     * This is the caller's Color object, and every press overwrites it.
     */
    public final Color savedColor;
    public final ImageButton button;

    public ColorTintListener(Color color, ImageButton button) {
        savedColor = color;
        this.button = button;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        ImageButton targetButton = this.button;
        Color buttonColor = targetButton.getImage().getColor();
        // The color is copied before mul because mul changes the image's own Color object in
        // place.
        savedColor.set(buttonColor);
        buttonColor.mul(Color.LIGHT_GRAY);
        // Returning true is what makes scene2d deliver the matching touchUp to this listener.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.button.getImage().setColor(savedColor);
    }
}
