/*
 * Energy reward panel. refresh shows the pending amount next to the player's current energy, and
 * confirm adds amount to energy and flushes the profile.
 */
package eventpanel;

import app.player.PlayerProfile;

public final class EventPanelEnergy extends EventPanel {

    public EventPanelEnergy(int multiplier) {
        super("EventPanelEnergy");
        // The base grant is always 5; only the multiplier comes from the caller.
        this.amount = 5;
        this.multiplier = multiplier;
    }

    @Override
    public final void refresh() {
        PlayerProfile profile = PlayerProfile.getInstance();
        int energy = profile.getEnergy();
        this.addNumLabel.setText(this.amount);
        this.numLabel.setText(energy);
    }

    @Override
    public final void confirm() {
        PlayerProfile profile = PlayerProfile.getInstance();
        int value = this.amount;
        profile.playerData.energy.increase(value);
        PlayerProfile.getInstance().flushSettings();
    }

}
