package app.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.lorrolix.common.scene2d.ui.actors.FntLabel;

/**
 * A LabeledButton with an icon between the background and the label. The icon starts at its
 * drawable's size at (0, 0); its owner places it with setBounds.
 */
public class ButtonLike extends LabeledButton {

    public final Image icon;

    public ButtonLike(BaseDrawable background, Drawable icon, FntLabel label) {
        super(background, label);
        this.icon = new Image(icon);
        // Added right after the background in the child order, so the icon is drawn above it and
        // below the label.
        this.addActorAfter(this.background, this.icon);
    }
}
