/*
 * Binds the "buy" LabeledButton from a scene2d Group into buyButton. Both switch branches look up
 * the same name, so the variant given to the constructor does not change the result.
 */
package app.ui3;

import app.widgets.LabeledButton;

import com.badlogic.gdx.scenes.scene2d.Group;

public final class BuyButtonBinder {
    public final int variant;

    public BuyButtonBinder(int variant) {
        this.variant = variant;
    }

    public LabeledButton buyButton;

    public final void bindViews(Group group) {
        switch (variant) {
            case 0:
                buyButton = (LabeledButton) group.findActor("buy");
                break;
            default:
                buyButton = (LabeledButton) group.findActor("buy");
                break;
        }
    }

}
