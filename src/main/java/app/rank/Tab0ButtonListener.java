/*
 * Coin HUD item whose click plays a sound. While the owning page is busy it shows the level dialog
 * for tab 0. Otherwise it opens page 0 of the main screen with tab set to 0.
 */
package app.rank;

import app.core.AudioPlayer;
import app.hud.item.CoinItem;
import cn.lorrolix.frame.VMap;

public final class Tab0ButtonListener extends CoinItem {
    public final MainPage owner;

    public Tab0ButtonListener(MainPage owner) {
        super(true);
        this.owner = owner;
    }

    @Override
    public final void onClick() {
        AudioPlayer.playSound("common/sound.button.click");
        MainPage page = this.owner;
        if (page.busy) {
            page.showLevelDialog(0);
        } else {
            VMap params = (new VMap()).set("tab", 0);
            page.mainScreen.showPage(0, params);
        }
    }
}
