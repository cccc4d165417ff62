/*
 * Plays the click sound, then opens the VIP dialog on the clicked VIP line's stage. Closing the
 * dialog runs CloseDialogRunnable, which rebuilds that shop page's lines.
 */
package app.rank;

import app.core.AudioPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import shop.VipDialog;

public final class ShowDialogListener extends ClickListener {
    public final ShopPage.BuyVipLine page;

    public ShowDialogListener(ShopPage.BuyVipLine page) {
        this.page = page;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        AudioPlayer.playSound("common/sound.button.click");
        ShopPage.BuyVipLine line = this.page;
        VipDialog dialog = (VipDialog) new VipDialog().build(line.getStage());
        dialog.setCloseCallback(new CloseDialogRunnable(line));
    }
}
