/*
 * Callback that only redraws the panel's labels from current data, with no sound and no change to
 * the reward.
 */
package eventpanel;

public final class RefreshClickListener implements Runnable {

    public final EventPanel eventPanel;

    public RefreshClickListener(EventPanel eventPanel) {
        this.eventPanel = eventPanel;
    }

    @Override
    public final void run() {
        this.eventPanel.refresh();
    }

}
