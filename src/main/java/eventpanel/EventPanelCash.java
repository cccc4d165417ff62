/*
 * Cash reward panel. refresh shows the pending amount and the player's current cash, both through
 * NumberFormat with 7. confirm adds amount to the player's cash and flushes the profile.
 */
package eventpanel;

import app.player.NumberFormat;
import app.player.PlayerProfile;

public final class EventPanelCash extends EventPanel {

    public EventPanelCash(int amount, int multiplier) {
        super("EventPanelCash");
        this.amount = amount;
        this.multiplier = multiplier;
    }

    @Override
    public final void refresh() {
        PlayerProfile profile = PlayerProfile.getInstance();
        long cash = profile.getCash();
        this.addNumLabel.setText(NumberFormat.format(7, this.amount));
        this.numLabel.setText(NumberFormat.format(7, cash));
    }

    @Override
    public final void confirm() {
        PlayerProfile profile = PlayerProfile.getInstance();
        // amount already includes any scaling done by MultiplyClickListener, which changes the
        // field directly.
        long value = (long) this.amount;
        profile.playerData.cash.increase((int) value);
        PlayerProfile.getInstance().flushSettings();
    }

}
