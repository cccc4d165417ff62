package app.rank;

import cn.lorrolix.entities.BuyCoinType;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.AudioPlayer;
import app.player.AdManager;
import app.player.PlayerProfile;

/**
 * Watch-ad button of the shop page's free-coin line: a watched ad counts toward the 5 a day and
 * flies the free coins to the coin counter. Without a ready ad nothing happens.
 */
public final class FreeCoinListener extends ClickListener {
    public final ShopPage.FreeCoinLine line;

    public FreeCoinListener(ShopPage.FreeCoinLine line) {
        this.line = line;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AudioPlayer.playSound("common/sound.button.click");
        // The callback runs only once an ad has been watched; otherwise nothing is recorded.
        AdManager.showAd(line.getStage(), () -> {
            // The watch time is stored before the daily count rises and the coins fly.
            PlayerProfile.getInstance().playerData.lastWatchAdTimeGetCoin.set(System.currentTimeMillis());
            PlayerProfile.getInstance().increaseDailyCount("watch_ad_get_coins");
            // The amount comes from BuyCoinType.freeCoin. The flight is the page's own
            // flyCoinsFromActor, unlike the static flight used for cash.
            line.shopPage.flyCoinsFromActor(BuyCoinType.freeCoin.count, (Image) line.layout.displayActor);
        }, null);
    }
}
