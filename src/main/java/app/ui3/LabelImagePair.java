/*
 * Bare pair of a Label and an Image, set and read directly by callers.
 */
package app.ui3;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class LabelImagePair {
    public Label titleLabel;
    public Image iconImage;
}
