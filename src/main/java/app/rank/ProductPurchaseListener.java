/*
 * Click handler for a pack line's buy button. It plays the click sound and disables the buy
 * button. It also disables the whole shop page and shows its progress image. Then it starts the
 * billing purchase flow for the pack's product id, with a PurchaseCallback bound to that line.
 */
package app.rank;

import app.core.AudioPlayer;
import service.BillingService;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

public final class ProductPurchaseListener extends ClickListener {
    public final ShopPage.BuyPackLine page;

    public ProductPurchaseListener(ShopPage.BuyPackLine page) {
        this.page = page;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        AudioPlayer.playSound("common/sound.button.click");

        ShopPage.BuyPackLine line = this.page;
        PurchaseCallback callback = new PurchaseCallback(line);

        // The button is disabled before the flow starts, so repeated taps cannot launch a second
        // purchase; PurchaseCallback re-enables it.
        line.layout.buyButton.setTouchable(Touchable.disabled);
        line.shopPage.layout.progressImage.setVisible(true);
        line.shopPage.setTouchable(Touchable.disabled);

        BillingService billingService = LorroLix.billingService;
        if (billingService != null) {
            billingService.launchPurchaseFlow2(line.packType.produceId, callback);
        }
    }
}
