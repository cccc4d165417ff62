/*
 * Gives the shop menu button. On refresh it shows its secondary image when a coin or cash reward
 * ad can be shown, meaning the player has used fewer than 5 of today's views of that kind and the
 * ad manager reports an ad as ready.
 */
package game.mainmenu;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.player.AdManager;
import app.player.PlayerProfile;

public final class ShopButton extends MainMenuButton {
    
    public ShopButton () {
        super("btnShop", "vstring/menu_shop");
    }
    
    public static final boolean hasCashAd () {
        int todayWatchCashAds = PlayerProfile.getInstance().getTodayCount("watch_ad_get_cash");
        // The daily limit is 5, clamped to between 0 and 5: 3 watched leaves 2, and 7 watched
        // gives -2, which is clamped to 0.
        int todayCashAdsLeft = MathUtils.clamp(5 - todayWatchCashAds, 0, 5);
        boolean todayHasCashAds = todayCashAdsLeft > 0;
        boolean canShowCashAds = todayHasCashAds && AdManager.isAdReady();
        return canShowCashAds;
    }
    public static final boolean hasCoinAd () {
        int todayCoinAds = PlayerProfile.getInstance().getTodayCount("watch_ad_get_coins");
        // This works like the cash check, but counts today's coin ad views.
        int todayCoinAdsLeft = MathUtils.clamp(5 - todayCoinAds, 0, 5);
        boolean todayHasCoinAds = todayCoinAdsLeft > 0;
        boolean canShowAds = todayHasCoinAds && AdManager.isAdReady();
        return canShowAds;
    }

    @Override public final void refresh () {
        // Both checks are run, and one being true is enough to show the image.
        boolean canShowCoinAds = hasCoinAd();
        boolean canShowCashAds = hasCashAd();
        ((Image) ui.secondary).setVisible(canShowCoinAds || canShowCashAds);
    }
}
