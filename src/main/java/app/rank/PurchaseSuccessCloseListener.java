/*
 * Runs after the reward dialog of a successful pack purchase closes. It hides the line's buy
 * button and the shop's counters and overlay. It then schedules a shop refresh and shows the
 * localized success message.
 */
package app.rank;

import app.player.MessageUtils;
import com.lorrolix.common.LorroLix;

public final class PurchaseSuccessCloseListener implements Runnable {
    public final ShopPage.BuyPackLine page;

    public PurchaseSuccessCloseListener(ShopPage.BuyPackLine page) {
        this.page = page;
    }

    @Override
    public final void run() {
        ShopPage.BuyPackLine line = this.page;
        line.layout.buyButton.setVisible(false);
        ShopPage shopPage = line.shopPage;
        shopPage.hideCounters();
        ShopPage.hideOverlay(shopPage);
        shopPage.scheduleRefresh();
        MessageUtils.showMessage(LorroLix.localization.getString("vstring/msg_buy_succeed"), line.getStage());
    }
}
