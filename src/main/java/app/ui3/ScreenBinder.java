/*
 * Binds nine actors from a scene2d Group into three Group fields and six Actor fields. The
 * constructor's variant selects one of four name sets: 0, 1, 2, or any other value. Every set
 * assigns all nine fields, but the field names fit only some sets, so the stored type depends on
 * the variant. For example, primaryLabel holds a Label for 0, 1 and the default, but a Group for
 * 2. Readers must cast each Actor field to the type its variant stored.
 */
package app.ui3;

import app.widgets.ButtonLike;
import app.widgets.EscapeRoadView;
import app.widgets.LabeledButton;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class ScreenBinder {
    public final int variant;

    public ScreenBinder(int variant) {
        this.variant = variant;
    }

    public Group primaryGroup;
    public Group secondaryGroup;
    public Group tertiaryGroup;
    public Actor primaryLabel;
    public Actor secondaryLabel;
    public Actor iconImage;
    public Actor thirdLabel;
    public Actor progressImage;
    public Actor starOrSettingButton;

    public final void bindViews(Group group) {
        switch (variant) {
            // Variant 0 binds three Labels, three Groups and three Images, and starOrSettingButton
            // holds the "star" Image.
            case 0:
                primaryLabel = (Label) group.findActor("cashLabel");
                secondaryLabel = (Label) group.findActor("infoLabel");
                thirdLabel = (Label) group.findActor("numLabel");
                primaryGroup = (Group) group.findActor("cashGroup");
                secondaryGroup = (Group) group.findActor("circleProgressGroup");
                tertiaryGroup = (Group) group.findActor("infoGroup");
                iconImage = (Image) group.findActor("currSelectBg");
                progressImage = (Image) group.findActor("progressBg");
                starOrSettingButton = (Image) group.findActor("star");
                break;
            // In variant 1 only primaryLabel is a Label. secondaryLabel, thirdLabel and iconImage
            // hold ButtonLike actors, progressImage holds the "close" ImageButton and
            // starOrSettingButton holds the "retry" LabeledButton.
            case 1:
                primaryLabel = (Label) group.findActor("levelLabel");
                primaryGroup = (Group) group.findActor("addTimeGroup");
                secondaryGroup = (Group) group.findActor("vipGroup");
                tertiaryGroup = (Group) group.findActor("winStreakGroup");
                secondaryLabel = (ButtonLike) group.findActor("revive");
                thirdLabel = (ButtonLike) group.findActor("vip");
                iconImage = (ButtonLike) group.findActor("watchAd");
                progressImage = (ImageButton) group.findActor("close");
                starOrSettingButton = (LabeledButton) group.findActor("retry");
                break;
            // Variant 2 binds seven Groups, which also fill the Actor slots primaryLabel,
            // secondaryLabel, thirdLabel and starOrSettingButton, plus two Images in iconImage and
            // progressImage.
            case 2:
                primaryGroup = (Group) group.findActor("bottomGroup");
                secondaryGroup = (Group) group.findActor("centerGroup");
                tertiaryGroup = (Group) group.findActor("contentGroup1");
                primaryLabel = (Group) group.findActor("contentGroup2");
                secondaryLabel = (Group) group.findActor("itemGroup");
                thirdLabel = (Group) group.findActor("tabGroup");
                starOrSettingButton = (Group) group.findActor("topGroup");
                iconImage = (Image) group.findActor("bg");
                progressImage = (Image) group.findActor("loading");
                break;
            // Any other variant puts an EscapeRoadView from "timeProgressBar" into thirdLabel and
            // the "setting" ImageButton into starOrSettingButton. The remaining fields get Labels,
            // Groups and Images.
            default:
                thirdLabel = (EscapeRoadView) group.findActor("timeProgressBar");
                primaryLabel = (Label) group.findActor("levelLabel");
                secondaryLabel = (Label) group.findActor("timeLabel");
                primaryGroup = (Group) group.findActor("levelGroup");
                secondaryGroup = (Group) group.findActor("phaseProgressGroup");
                tertiaryGroup = (Group) group.findActor("timeGroup");
                iconImage = (Image) group.findActor("iconHard");
                progressImage = (Image) group.findActor("unlimited");
                starOrSettingButton = (ImageButton) group.findActor("setting");
                break;
        }
    }

}
