package game.mainmenu;

import com.badlogic.gdx.math.MathUtils;

import app.player.AdManager;
import app.player.PlayerProfile;

/**
 * Stand-in for the hub's shop button (src/main/java/game/mainmenu/ShopButton.java), which is being
 * brought into the build on another branch: only its two checks that the shop calls, as the button
 * writes them. Delete this file when the real ShopButton is in the build.
 */
public final class ShopButton {
    public static boolean hasCashAd() {
        return MathUtils.clamp(5 - PlayerProfile.getInstance().getTodayCount("watch_ad_get_cash"), 0, 5) > 0 && AdManager.isAdReady();
    }

    public static boolean hasCoinAd() {
        return MathUtils.clamp(5 - PlayerProfile.getInstance().getTodayCount("watch_ad_get_coins"), 0, 5) > 0 && AdManager.isAdReady();
    }
}
