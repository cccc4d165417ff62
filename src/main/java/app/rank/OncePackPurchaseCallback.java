package app.rank;

/**
 * End of the shop page's cash flight (ShopPage.flyCoinsFromImage): as after the coin flight, half a
 * second later the counters refresh, the game saves and the page takes touches again.
 */
public final class OncePackPurchaseCallback implements Runnable {
    public final ShopPage page;

    public OncePackPurchaseCallback(ShopPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        // A fresh inner DelayedRefresh bound to this page does the work at once; nothing here
        // waits.
        page.new DelayedRefresh().run();
    }
}
