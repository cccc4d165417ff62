/*
 * Cash HUD item whose click plays a sound. While the owning page is busy it shows the level dialog
 * for tab 1. Otherwise it opens page 0 of the main screen with tab set to 1.
 */
package app.rank;

import app.core.AudioPlayer;
import app.hud.item.CashItem;
import cn.lorrolix.frame.VMap;

public final class Tab1ButtonListener extends CashItem {
    public final MainPage owner;

    public Tab1ButtonListener(MainPage owner) {
        super(true);
        this.owner = owner;
    }

    @Override
    public final void onClick() {
        AudioPlayer.playSound("common/sound.button.click");
        MainPage page = this.owner;
        if (page.busy) {
            page.showLevelDialog(1);
        } else {
            VMap params = (new VMap()).set("tab", 1);
            page.mainScreen.showPage(0, params);
        }
    }
}
