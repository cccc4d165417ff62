/*
 * Runs when a VIP line's dialog closes and rebuilds the lines of that line's shop page.
 */
package app.rank;

public final class CloseDialogRunnable implements Runnable {
    public final ShopPage.BuyVipLine page;

    public CloseDialogRunnable(ShopPage.BuyVipLine page) {
        this.page = page;
    }

    @Override
    public final void run() {
        this.page.shopPage.rebuildLines();
    }
}
