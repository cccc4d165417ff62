package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.widgets.LabeledButton;

/**
 * Plain holder of dialog actors, filled by the caller.
 */
public final class DialogViews {
    public Group headerGroup;
    public Label titleLabel;
    public Image leftImage;
    public Image rightImage;
    public Group bodyGroup;
    public LabeledButton cancelButton;
    public LabeledButton confirmButton;
}
