/*
 * Handles a completed purchase from the beginner pack dialog: it first lets AdManager possibly
 * show an ad, then calls the purchase panel's onPurchased.
 */
package app.ui2;

import app.player.AdManager;

public final class OncePackPurchaseCallback implements Runnable {
    public final BeginnerPackDialog dialog;

    public OncePackPurchaseCallback(BeginnerPackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        AdManager.maybeShowAdAfterFail();
        this.dialog.purchasePanel.onPurchased();
    }
}
