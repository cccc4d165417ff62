/*
 * Looks up the actors of a booster offer layout by name in a scene2d Group and stores them in
 * public fields. The constructor's variant chooses between two sets of actor names. Callers
 * construct with a variant, call bindViews once the group holds its children, and then read the
 * fields.
 */
package app.ui3;

import app.widgets.LabeledButton;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class BoosterBinder {
    public final int variant;
    public BoosterBinder(int variant) {
        this.variant = variant;
    }

    public Label boosterALabel;
    public Label boosterBLabel;
    public Label cashLabel;
    public Label coinLabel;
    public Label energyLabel;
    public LabeledButton buyButton;
    public Label hintLabel;
    public Label tagLabel;
    public Group offGroup;
    public Label titleLabel;
    public Actor tagOrLoadingActor;

    /**
     * Group.findActor searches the group and its descendants for the first actor with the given
     * name and returns null when there is none. A null passes the cast and leaves the field null,
     * while an actor of another type throws ClassCastException.
     */
    public final void bindViews(Group group) {
        switch (variant) {
            // Variant 0 reads the hint from "offLabel" and the tag from "tagLabel", and stores the
            // "tagGroup" Group in tagOrLoadingActor.
            case 0: {
                boosterALabel = (Label) group.findActor("labelBoosterA");
                boosterBLabel = (Label) group.findActor("labelBoosterB");
                cashLabel = (Label) group.findActor("labelCash");
                coinLabel = (Label) group.findActor("labelCoin");
                energyLabel = (Label) group.findActor("labelEnergy");
                buyButton = (LabeledButton) group.findActor("buy");
                hintLabel = (Label) group.findActor("offLabel");
                Group contentGroup = (Group) group.findActor("contentGroup");
                offGroup = (Group) group.findActor("offGroup");
                tagOrLoadingActor = (Group) group.findActor("tagGroup");
                Image tagBg = (Image) group.findActor("tagBg");
                tagLabel = (Label) group.findActor("tagLabel");
                titleLabel = (Label) group.findActor("titleLabel");
                break;
            }
            // Every variant other than 0 lands here. The hint comes from "infoLabel", tagLabel is
            // bound to "offLabel" instead, and tagOrLoadingActor holds the "loading" Image, which
            // is why that field is typed Actor.
            default: {
                boosterALabel = (Label) group.findActor("labelBoosterA");
                boosterBLabel = (Label) group.findActor("labelBoosterB");
                cashLabel = (Label) group.findActor("labelCash");
                coinLabel = (Label) group.findActor("labelCoin");
                energyLabel = (Label) group.findActor("labelEnergy");
                buyButton = (LabeledButton) group.findActor("buy");
                hintLabel = (Label) group.findActor("infoLabel");
                tagLabel = (Label) group.findActor("offLabel");
                Group contentGroup = (Group) group.findActor("contentGroup");
                offGroup = (Group) group.findActor("offGroup");
                Image closeImage = (Image) group.findActor("close");
                tagOrLoadingActor = (Image) group.findActor("loading");
                titleLabel = (Label) group.findActor("lblTitle");
                break;
            }
        }
    }

}
