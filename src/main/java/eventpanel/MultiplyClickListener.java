/*
 * Plays the click sound, multiplies the panel's amount by its multiplier and refreshes the panel.
 * Repeated runs compound, so multiplier 2 turns 5 into 10, then into 20.
 */
package eventpanel;

import app.core.AudioPlayer;

public final class MultiplyClickListener implements Runnable {

    public final EventPanel eventPanel;

    public MultiplyClickListener(EventPanel eventPanel) {
        this.eventPanel = eventPanel;
    }

    @Override
    public final void run() {
        AudioPlayer.playSound("common/sound.button.click");
        EventPanel panel = this.eventPanel;
        panel.amount *= panel.multiplier;
        panel.refresh();
    }

}
