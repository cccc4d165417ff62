/*
 * Gift pack menu button that plays its active animation on every refresh.
 */
package app.menu;

/**
 * 礼包按钮.
 */
public final class OncePackButton extends MenuButton {

    public OncePackButton() {
        super("oncePack", "vstring/menu_gift");
    }

    @Override
    public void refresh() {
        activate();
    }
}
