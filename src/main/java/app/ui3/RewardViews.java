/*
 * Plain holder for a reward group, its progress label and bar, and a gift-box Spine actor.
 */
package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.widgets.NinePatchProgressBar;
import app.widgets.SpineActor;

public final class RewardViews {
    public Group rewardGroup;
    public Label progressLabel;
    public NinePatchProgressBar rewardProgress;
    public SpineActor giftBox;
}
