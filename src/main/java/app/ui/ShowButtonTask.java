/*
 * When run, shows the dialog's ad button if AdManager reports an ad ready; otherwise the button's
 * visibility stays as it was.
 */
package app.ui;

import app.player.AdManager;

/**
 * Shows the ad button when an ad is ready.
 */
public final class ShowButtonTask implements Runnable {
    public final PkSuccessDialog scene;

    public ShowButtonTask(PkSuccessDialog scene) {
        this.scene = scene;
    }

    @Override
    public final void run() {
        boolean flag = AdManager.isAdReady();
        PkSuccessDialog self = this.scene;
        if (flag) {
            self.dialogUi.adButton.setVisible(true);
        }

    }
}
