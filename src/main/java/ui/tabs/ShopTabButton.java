/*
 * A tab button built from the shopTabBtn layout. It switches between on and off images to show its
 * state and can show or hide a badge.
 */
package ui.tabs;

import cn.lorrolix.ui.actors.TabButton;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.core.UiBinder;
import ui.DialogViews;

public class ShopTabButton extends TabButton {

    public final DialogViews ui = new DialogViews(7);

    /**
     * initUI can be overridden and is called here, so CashShopTabButton's override runs during
     * construction, after ui is already created.
     */
    public ShopTabButton() {
        UiBinder.bind(this, "shopTabBtn");
        initUI();
    }

    public void initUI() {
        this.ui.bind(this);
    }

    @Override
    public final void setState(State state) {
        switch (state) {
            case on -> {
                ((Image) ui.onImage).setVisible(true);
                ((Image) ui.offImage).setVisible(false);
            }
            case off -> {
                ((Image) ui.onImage).setVisible(false);
                ((Image) ui.offImage).setVisible(true);
            }
        }
    }

    /**
     * Shows or hides only the badge image and leaves the icon and the on and off images untouched.
     */
    public final void setIconVisible(boolean visible) {
        ((Image) ui.badge).setVisible(visible);
    }
}
