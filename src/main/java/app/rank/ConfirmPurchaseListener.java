/*
 * Click handler for a coin line's price button. It plays the click sound and disables the price
 * button. It also disables the whole shop page and shows its progress image. Then it starts the
 * billing purchase flow for the line's product id, with a callback bound to that same line.
 */
package app.rank;

import app.core.AudioPlayer;
import service.BillingService;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

public final class ConfirmPurchaseListener extends ClickListener {
    public final ShopPage.BuyCoinLine page;

    public ConfirmPurchaseListener(ShopPage.BuyCoinLine page) {
        this.page = page;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        AudioPlayer.playSound("common/sound.button.click");
        ShopPage.BuyCoinLine line = this.page;
        RemoveAdsPurchaseCallback callback = new RemoveAdsPurchaseCallback(line);

        // The button is disabled before the flow starts, so repeated taps cannot launch a second
        // purchase.
        line.layout.priceButton.setTouchable(Touchable.disabled);
        line.shopPage.layout.progressImage.setVisible(true);
        line.shopPage.setTouchable(Touchable.disabled);

        BillingService billingService = LorroLix.billingService;
        if (billingService != null) {
            billingService.launchPurchaseFlow2(line.produceId, callback);
        }
    }
}
