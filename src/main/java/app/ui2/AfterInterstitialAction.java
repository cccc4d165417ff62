/*
 * Runs the callback of the given ShowInterstitialAction once the guide it opened finishes, and
 * does nothing when that callback is null.
 */
package app.ui2;

public final class AfterInterstitialAction implements Runnable {
    public final ShowInterstitialAction showAction;

    public AfterInterstitialAction(ShowInterstitialAction showAction) {
        this.showAction = showAction;
    }

    @Override
    public final void run() {
        Runnable callback = this.showAction.callback;
        if (callback != null) {
            callback.run();
        }
    }
}
