/*
 * Passive holder of sixteen scene2d references: six Groups, seven Labels, two LabeledButtons and
 * three Images. It has no binding method, so every field stays null until outside code assigns it.
 */
package app.ui3;

import app.widgets.LabeledButton;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class LevelViews {
    public Group topGroup;
    public Group centerGroup;
    public Group bottomGroup;
    public Label subtitleLabel;
    public Label labelP;
    public Label infoLabel;
    public Label labelQ;
    public LabeledButton buyButton;
    public Group contentGroup;
    public Label titleLabel;
    public Label labelR;
    public LabeledButton secondaryButton;
    public Label labelO;
    public Group footerGroup;
    public Group listGroup;
    public Image iconA;
    public Image iconB;
    public Image iconC;
}
