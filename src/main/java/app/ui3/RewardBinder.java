/*
 * Binds twelve actors from a scene2d Group into public fields, with variant choosing one of two
 * name sets; both sets assign all twelve fields. Several fields are typed Actor because the two
 * sets put different widget types in them, so readers must cast according to the variant.
 */
package app.ui3;

import app.widgets.ButtonLike;
import app.widgets.LabeledButton;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class RewardBinder {
    public final int variant;

    public RewardBinder(int variant) {
        this.variant = variant;
    }

    public LabeledButton nextButton;
    public Actor infoOrWatchAdButton;
    public Actor numOrCloseButton;
    public Label primaryLabel;
    public Group bottomGroup;
    public Group contentGroup;
    public Actor infoOrBoosterLabel;
    public Actor cashOrRankingGroup;
    public Actor coinOrRewardGroup;
    public Actor energyOrTopGroup;
    public Image rankImage;
    public Image starImage;

    /**
     * A name missing from the group leaves its field null instead of failing, while an actor of
     * the wrong type throws ClassCastException at the cast.
     */
    public final void bindViews(Group group) {
        switch (variant) {
            // Variant 0 binds Labels for boosters, cash, coin and energy, and uses "buy" as
            // nextButton. Some slots are crossed: bottomGroup comes from "contentGroup",
            // contentGroup from "offGroup", rankImage from "close" and starImage from "loading".
            case 0:
                primaryLabel = (Label) group.findActor("labelBoosterA");
                infoOrBoosterLabel = (Label) group.findActor("labelBoosterB");
                cashOrRankingGroup = (Label) group.findActor("labelCash");
                coinOrRewardGroup = (Label) group.findActor("labelCoin");
                energyOrTopGroup = (Label) group.findActor("labelEnergy");
                nextButton = (LabeledButton) group.findActor("buy");
                infoOrWatchAdButton = (Label) group.findActor("infoLabel");
                numOrCloseButton = (Label) group.findActor("numLabel");
                bottomGroup = (Group) group.findActor("contentGroup");
                contentGroup = (Group) group.findActor("offGroup");
                rankImage = (Image) group.findActor("close");
                starImage = (Image) group.findActor("loading");
                break;
            // Every other variant binds names that match the fields more closely.
            // infoOrWatchAdButton becomes a ButtonLike and numOrCloseButton an ImageButton, and
            // the four Actor slots from infoOrBoosterLabel to energyOrTopGroup all become Groups.
            default:
                primaryLabel = (Label) group.findActor("rewardStartLabel");
                bottomGroup = (Group) group.findActor("bottomGroup");
                contentGroup = (Group) group.findActor("contentGroup");
                infoOrBoosterLabel = (Group) group.findActor("infoGroup");
                cashOrRankingGroup = (Group) group.findActor("rankingGroup");
                coinOrRewardGroup = (Group) group.findActor("rewardGroup");
                energyOrTopGroup = (Group) group.findActor("topGroup");
                infoOrWatchAdButton = (ButtonLike) group.findActor("watchAd");
                rankImage = (Image) group.findActor("rank");
                starImage = (Image) group.findActor("star");
                numOrCloseButton = (ImageButton) group.findActor("close");
                nextButton = (LabeledButton) group.findActor("next");
                break;
        }
    }

}
