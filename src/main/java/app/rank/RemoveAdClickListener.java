/*
 * Starts the remove-ads purchase when its shop line is tapped. It plays the click sound and
 * disables both the line's buy button and the whole ShopPage, so further taps are ignored while
 * the flow runs. It then shows the shop's progress image and, when a billing service exists,
 * launches the purchase for the removeAd product. The RemoveAdsCallback built from the same line
 * receives the result.
 */
package app.rank;

import cn.lorrolix.entities.BuyCoinType;

import app.core.AudioPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

public final class RemoveAdClickListener extends ClickListener {

    public final ShopPage.RemoveAdLine buyButton;

    public RemoveAdClickListener(ShopPage.RemoveAdLine buyButton) {
        this.buyButton = buyButton;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        AudioPlayer.playSound("common/sound.button.click");
        ShopPage.RemoveAdLine line = this.buyButton;
        RemoveAdsCallback Callback = new RemoveAdsCallback(line);
        line.layout.buyButton.setTouchable(Touchable.disabled);
        ShopPage parent = line.shopPage;
        ((Image) parent.layout.progressImage).setVisible(true);
        parent.setTouchable(Touchable.disabled);
        if (LorroLix.billingService != null) {
            String produceId = BuyCoinType.removeAd.produceId;
            LorroLix.billingService.launchPurchaseFlow2(produceId, Callback);
        }
    }
}
