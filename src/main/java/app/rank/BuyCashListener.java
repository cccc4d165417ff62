package app.rank;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.core.AudioPlayer;
import app.player.MessageUtils;

/**
 * Buys cash with coins (no store involved): the price leaves the coin counter and the cash flies
 * to the cash counter; with too few coins only a message shows.
 */
public final class BuyCashListener extends ClickListener {
    public final ShopPage.BuyCashLine line;

    public BuyCashListener(ShopPage.BuyCashLine line) {
        this.line = line;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AudioPlayer.playSound("common/sound.button.click");
        ShopPage page = line.shopPage;
        int price = line.cashType.price;
        // The test uses the saved coins, not the counter's shown value. With too few coins the
        // page stays touchable and nothing flies.
        if (page.playerData.coins.get() < price) {
            MessageUtils.showMessage(LorroLix.localization.getString("vstring/msg_not_enough_coins"), line.getStage());
            return;
        }
        // The price is taken off through the coin counter before the flight starts.
        page.getCoinCounter().addAmount(-price);
        // The page takes no touches until the cash has landed (ShopPage.hideOverlay).
        page.setTouchable(Touchable.disabled);
        // line.count icons fly from the line's image, and each landing adds its share of the cash.
        ShopPage.flyCoinsFromImage(page, line.count, line.layout.itemImage);
    }
}
