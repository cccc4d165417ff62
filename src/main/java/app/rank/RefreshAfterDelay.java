package app.rank;

/**
 * Rebuilds the shop page's lines; ShopPage.scheduleRefresh runs it one second later.
 */
public final class RefreshAfterDelay implements Runnable {
    public final ShopPage page;

    public RefreshAfterDelay(ShopPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        // No delay happens here; the one-second wait belongs to ShopPage.scheduleRefresh.
        page.rebuildLines();
    }
}
