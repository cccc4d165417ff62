package app.widgets;

import com.lorrolix.common.scene2d.ui.actors.FntLabel;

/**
 * The label of the free-font layout tags: a FntLabel, so it takes the same outline, shadow and
 * alignment settings and can sit in a LabeledButton or a ButtonLike.
 */
public class StyledLabel extends FntLabel {

    /**
     * Only passes the text and style on to FntLabel; the look comes from the style.
     */
    public StyledLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }
}
