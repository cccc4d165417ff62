/*
 * Holds the actors of one discount-pack layout, looked up by name so that other code can fill in
 * the countdown, the reward counts and the buy state. bindViews must run on a group that already
 * contains the loaded layout; until then every actor field is null. mode is only stored by this
 * class.
 */
package views;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.widgets.LabeledButton;

/**
 * Actors of the discount pack offer: its countdown, buy button, loading image and reward counts.
 */
public final class DiscountPackBinder {
    public final int mode;
    public Label countdownLabel;
    public LabeledButton buyButton;
    public Actor loadingActor;
    public Label coinLabel;
    public Label boosterALabel;
    public Label boosterBLabel;
    public Label cashLabel;
    public Label energyLabel;

    public DiscountPackBinder(int mode) {
        this.mode = mode;
    }

    /**
     * Group.findActor searches the whole subtree and returns null for a name it does not find. Its
     * result is cast to the field's type on assignment, so an actor of another class under one of
     * these names throws ClassCastException here.
     */
    public void bindViews(Group group) {
        countdownLabel = group.findActor("timeLabel");
        buyButton = group.findActor("buy");
        loadingActor = group.findActor("loading");
        coinLabel = group.findActor("labelCoin");
        boosterALabel = group.findActor("labelBoosterA");
        boosterBLabel = group.findActor("labelBoosterB");
        cashLabel = group.findActor("labelCash");
        energyLabel = group.findActor("labelEnergy");
    }
}
