/*
 * Remove-ads menu button that plays its active animation on every refresh.
 */
package app.menu;

/**
 * 移除广告按钮.
 */
public final class RemoveAdsButton extends MenuButton {

    public RemoveAdsButton() {
        super("removeAds", "vstring/menu_remove_ads");
    }

    @Override
    public void refresh() {
        activate();
    }
}
