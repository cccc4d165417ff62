package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Actors of the PK game's top view (template pkTopView): the collected/goal label, the round
 * label, their groups and the pause button.
 */
public final class PkTopViews {
    public Label coverTile;
    public Label fenceImage;
    public Group rootGroup;
    public Group lockImage;
    public ImageButton levelTag;

    /**
     * The types must match: coverTile and fenceImage take labels, rootGroup and lockImage groups,
     * levelTag the "setting" button; otherwise ClassCastException.
     */
    public void bindViews(Group group) {
        coverTile = group.findActor("finishedLabel");
        fenceImage = group.findActor("roundLabel");
        rootGroup = group.findActor("finishedGroup");
        lockImage = group.findActor("roundGroup");
        levelTag = group.findActor("setting");
    }
}
