/*
 * A shop tab button that keeps the base binding and then replaces its icon with the cash drawable.
 */
package ui.tabs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.core.ActorUtils;

public final class CashShopTabButton extends ShopTabButton {

    @Override
    public final void initUI() {
        super.initUI();
        ((Image) ui.icon).setDrawable(ActorUtils.drawableOf("interface/cash"));
    }
}
