/*
 * Click callback that plays the button click sound, then calls the panel's confirm so the panel
 * grants its reward.
 */
package eventpanel;

import app.core.AudioPlayer;

public final class ConfirmClickListener implements Runnable {

    public final EventPanel eventPanel;

    public ConfirmClickListener(EventPanel eventPanel) {
        this.eventPanel = eventPanel;
    }

    @Override
    public final void run() {
        AudioPlayer.playSound("common/sound.button.click");
        this.eventPanel.confirm();
    }

}
