/*
 * Click handler that plays the button sound, then asks its MainPage to show the reward dialog.
 */
package app.rank;

import app.core.AudioPlayer;
import app.hud.item.EnergyItem;

public final class ButtonClickListener extends EnergyItem {

    public final MainPage page;

    public ButtonClickListener(MainPage page) {
        this.page = page;
    }

    @Override
    public final void onClick() {
        AudioPlayer.playSound("common/sound.button.click");
        this.page.showRewardDialog();
    }
}
