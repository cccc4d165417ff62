/*
 * Handles the billing result for a pack line. The work is posted with Gdx.app.postRunnable, so all
 * actor changes happen on the libGDX render thread. In both outcomes it hides the shop overlay and
 * re-enables the buy button. On success it shows a reward dialog with the line's rewards and marks
 * the line purchased; closing the dialog runs PurchaseSuccessCloseListener. On failure it shows
 * the localized purchase-failed message.
 */
package app.rank;

import app.player.MessageUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;
import ui.promo.RewardDialog;

public final class PurchaseCallback implements LorroLixCallback {
    public final ShopPage.BuyPackLine page;

    public PurchaseCallback(ShopPage.BuyPackLine page) {
        this.page = page;
    }

    @Override
    public final void callback(CallbackData data) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public final void run() {
                ShopPage shopPage = PurchaseCallback.this.page.shopPage;
                ShopPage.hideOverlay(shopPage);
                ShopPage.BuyPackLine line = PurchaseCallback.this.page;
                line.layout.buyButton.setTouchable(Touchable.enabled);
                if (data.result) {
                    RewardDialog dialog = (RewardDialog) new RewardDialog()
                            .build(line.getStage());
                    dialog.setRewards(line.rewards);
                    dialog.show();
                    dialog.setCloseCallback(new PurchaseSuccessCloseListener(line));
                    line.onPurchased();
                } else {
                    MessageUtils.showMessage(
                            LorroLix.localization.getString("vstring/msg_buy_failed"),
                            line.getStage());
                }
            }
        });
    }
}
