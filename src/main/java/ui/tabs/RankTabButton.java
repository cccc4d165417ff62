/*
 * A tab button built from the rankTabBtn layout whose state switches between an on image and an
 * off image.
 */
package ui.tabs;

import cn.lorrolix.ui.actors.TabButton;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.core.UiBinder;
import ui.DialogViews;

public class RankTabButton extends TabButton {

    public final DialogViews ui = new DialogViews(7);

    /**
     * initUI can be overridden and is called here, so a subclass's override runs during this
     * constructor. ui is ready because field initializers run first.
     */
    public RankTabButton() {
        UiBinder.bind(this, "rankTabBtn");
        initUI();
    }

    public void initUI() {
        this.ui.bind(this);
    }

    /**
     * on shows only onImage and off shows only offImage, so exactly one of them is visible after
     * either call.
     */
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
}
