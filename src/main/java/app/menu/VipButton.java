/*
 * VIP menu button that plays its active animation on every refresh.
 */
package app.menu;

/**
 * vip按钮.
 */
public final class VipButton extends MenuButton {

    public VipButton() {
        super("vip", "vstring/menu_subscribe");
    }

    @Override
    public void refresh() {
        activate();
    }
}
