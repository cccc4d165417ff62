/*
 * Handles the billing result for the remove-ads line on the libGDX render thread. Both outcomes
 * re-enable the buy button and hide the shop overlay. Only success stops ad requests, hides the
 * banner background and sets the player's removeAd flag to 1. It then flushes settings, saves,
 * schedules a shop refresh and refreshes the main screen's buttons.
 */
package app.rank;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.MainScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.lorrolix.common.LorroLixCallback;
import app.player.AdManager;
import app.player.PlayerProfile;
import app.player.SaveManager;

public final class RemoveAdsCallback implements LorroLixCallback {
    public final ShopPage.RemoveAdLine page;

    public RemoveAdsCallback(ShopPage.RemoveAdLine page) {
        this.page = page;
    }

    @Override
    public final void callback(CallbackData data) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public final void run() {
                RemoveAdsCallback.this.page.layout.buyButton.setTouchable(Touchable.enabled);
                ShopPage.RemoveAdLine line = RemoveAdsCallback.this.page;
                ShopPage shopPage = line.shopPage;
                ShopPage.hideOverlay(shopPage);
                if (data.result) {
                    AdManager.requestAd(false);
                    GameHolder.get().setShowBannerBg(false);

                    ShopPage.RemoveAdLine adLine = RemoveAdsCallback.this.page;
                    ShopPage host = adLine.shopPage;
                    host.playerData.removeAd.set(1);

                    // The flag is written to settings and saved before the refreshes below run.
                    PlayerProfile.getInstance().flushSettings();
                    SaveManager.save();

                    host.scheduleRefresh();

                    ((MainScreen) host.screen).refreshButtonsState();
                }
            }
        });
    }
}
