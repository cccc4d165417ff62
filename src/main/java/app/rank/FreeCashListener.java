package app.rank;

import cn.lorrolix.entities.BuyCashType;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.AudioPlayer;
import app.player.AdManager;
import app.player.PlayerProfile;

/**
 * Watch-ad button of the shop page's free-cash line: a watched ad counts toward the 5 a day and
 * flies the free cash to the cash counter. Without a ready ad nothing happens.
 */
public final class FreeCashListener extends ClickListener {
    public final ShopPage.FreeCashLine line;

    public FreeCashListener(ShopPage.FreeCashLine line) {
        this.line = line;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AudioPlayer.playSound("common/sound.button.click");
        // The callback runs only once an ad has been watched; otherwise nothing is recorded.
        AdManager.showAd(line.getStage(), () -> {
            // The watch time is stored before the daily count rises and the cash flies.
            PlayerProfile.getInstance().playerData.lastWatchAdTimeGetCash.set(System.currentTimeMillis());
            PlayerProfile.getInstance().increaseDailyCount("watch_ad_get_cash");
            // The amount comes from BuyCashType.freeCash, not from the line.
            ShopPage.flyCoinsFromImage(line.shopPage, BuyCashType.freeCash.count, (Image) line.layout.picture);
        }, null);
    }
}
