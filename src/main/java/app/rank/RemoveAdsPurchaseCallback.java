package app.rank;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import app.player.MessageUtils;

/**
 * The store's answer to a coin purchase of the shop page: paid, the coins fly to the coin counter;
 * else a message. The line and the page take touches again either way.
 */
public final class RemoveAdsPurchaseCallback implements LorroLixCallback {
    public final ShopPage.BuyCoinLine line;

    public RemoveAdsPurchaseCallback(ShopPage.BuyCoinLine line) {
        this.line = line;
    }

    @Override
    public void callback(CallbackData data) {
        // Posted so the actors are changed on the render thread, whatever thread the store answers
        // on.
        Gdx.app.postRunnable(() -> {
            // Enabled before the branch, so the button takes touches again whether the purchase
            // went through or not.
            line.layout.priceButton.setTouchable(Touchable.enabled);
            if (data.result) {
                line.shopPage.flyCoinsFromActor(line.count, line.layout.itemImage);
            } else {
                // The overlay is hidden only on this path, before the message shows.
                ShopPage.hideOverlay(line.shopPage);
                MessageUtils.showMessage(LorroLix.localization.getString("vstring/msg_buy_failed"), line.getStage());
            }
        });
    }
}
