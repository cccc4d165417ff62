/*
 * Plain holder for a panel's actors: top, middle, bottom and footer groups, title and subtitle
 * labels, a close button, a reward progress bar and six icons. No code here fills them, so each
 * stays null until set.
 */
package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.widgets.NinePatchProgressBar;

public final class RoomPanelViews {
    public Group topGroup;
    public Label titleLabel;
    public Label subtitleLabel;
    public ImageButton closeButton;
    public Group middleGroup;
    public NinePatchProgressBar rewardProgress;
    public Image icon1;
    public Image icon2;
    public Image icon3;
    public Image icon4;
    public Image icon5;
    public Image icon6;
    public Group bottomGroup;
    public Group footerGroup;
}
