/*
 * Binds fourteen actors from a scene2d Group into fields by name; variant 0 uses one name set and
 * any other value uses a second. Both sets fill every field, but the second set reuses fields
 * under other names: for example, dayGroup gets "matchingGroup" and topGroup gets "userGroup".
 * playButton and rightButton are typed Actor because their widget type changes with the variant.
 */
package app.ui3;

import app.widgets.ButtonLike;
import app.widgets.LabeledButton;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class StageBinder {
    public final int variant;

    public StageBinder(int variant) {
        this.variant = variant;
    }

    public Label countLabel;
    public Label lockInfoLabel;
    public Group dayGroup;
    public Group topGroup;
    public Group bottomGroup;
    public Group normalGroup;
    public Group lockGroup;
    public Actor playButton;
    public Label timeLabel;
    public Group centerGroup;
    public Group contentGroup;
    public Group leftButton;
    public Actor rightButton;
    public Group cupsButton;

    public final void bindViews(Group group) {
        switch (variant) {
            // In variant 0, cupsButton, leftButton and rightButton hold ImageButtons. cupsButton
            // and leftButton accept them despite their Group type because ImageButton extends
            // Group in scene2d. playButton holds the "play" ButtonLike.
            case 0: {
                countLabel = (Label) group.findActor("countLabel");
                timeLabel = (Label) group.findActor("timeLabel");
                lockInfoLabel = (Label) group.findActor("lblLockInfo");
                bottomGroup = (Group) group.findActor("bottomGroup");
                centerGroup = (Group) group.findActor("centerGroup");
                contentGroup = (Group) group.findActor("contentGroup");
                dayGroup = (Group) group.findActor("dayGroup");
                lockGroup = (Group) group.findActor("lockGroup");
                normalGroup = (Group) group.findActor("normalGrouop");
                topGroup = (Group) group.findActor("topGroup");
                playButton = (ButtonLike) group.findActor("play");
                Image bg = (Image) group.findActor("bg");
                cupsButton = (ImageButton) group.findActor("cups");
                leftButton = (ImageButton) group.findActor("left");
                rightButton = (ImageButton) group.findActor("right");
                break;
            }
            // In other variants playButton holds the "rank" Image, and cupsButton and leftButton
            // hold the "cancel" and "start" LabeledButtons. rightButton holds "titleLabel", which
            // is a Label. lockGroup takes "normalGroup" and normalGroup takes "topGroup", so field
            // names and actor names do not line up here.
            default: {
                countLabel = (Label) group.findActor("allNumLabel");
                timeLabel = (Label) group.findActor("numLabel");
                lockInfoLabel = (Label) group.findActor("lblLockInfo");
                bottomGroup = (Group) group.findActor("bottomGroup");
                centerGroup = (Group) group.findActor("centerGroup");
                contentGroup = (Group) group.findActor("infoGroup");
                dayGroup = (Group) group.findActor("matchingGroup");
                lockGroup = (Group) group.findActor("normalGroup");
                normalGroup = (Group) group.findActor("topGroup");
                topGroup = (Group) group.findActor("userGroup");
                Image bg = (Image) group.findActor("bg");
                playButton = (Image) group.findActor("rank");
                cupsButton = (LabeledButton) group.findActor("cancel");
                leftButton = (LabeledButton) group.findActor("start");
                rightButton = (Label) group.findActor("titleLabel");
                break;
            }
        }
    }

}
