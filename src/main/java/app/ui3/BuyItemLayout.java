package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.widgets.LabeledButton;

/**
 * Actors of a shop line that buys coins or cash (templates buyCoinLine and buyCashLine): the item
 * image, its count, the price button and the "popular"/"best deal" tag.
 */
public final class BuyItemLayout {
    public final int mode;
    public Image itemImage;
    public Label countLabel;
    public LabeledButton priceButton;
    public Group tagGroup;
    public Label tagLabel;

    public BuyItemLayout(int mode) {
        this.mode = mode;
    }

    /**
     * A field stays null when no actor has its name; an actor of another type under that name
     * throws ClassCastException here.
     */
    public void bindViews(Group group) {
        itemImage = group.findActor("img");
        countLabel = group.findActor("numLabel");
        priceButton = group.findActor("buy");
        tagGroup = group.findActor("tagGroup");
        tagLabel = group.findActor("tagLabel");
    }
}
