/*
 * Buys one more storage slot when the add button is clicked. When coins are at least the button's
 * count, it deducts that many coins and sets storage capacity to the dialog's current slot count
 * plus one. It then saves and refreshes the coin display, the room's storage and the dialog's
 * items. Otherwise it opens the coin shop, whose close refreshes the coin display through
 * RefreshCoinItemTask.
 */
package app.help;

import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.frame.data.fields.IntField;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.AudioPlayer;

import app.hud.item.CoinItem;

import app.merge.MergeContext;

import app.merge2.MergeProgress;

import app.player.PlayerProfile;

import app.player.SaveManager;

import shop.BuyCoinDialog;

public final class PurchaseClickListener extends ClickListener {
  public final StorageDialog.StorageAddButton item;

  public PurchaseClickListener(StorageDialog.StorageAddButton item) {
    this.item = item;
  }

  private void buyCoin() {
    EUIDialog buyCoinDialog = (EUIDialog) new BuyCoinDialog(0).build(item.getStage());
    buyCoinDialog.setCloseCallback(new RefreshCoinItemTask(item));
  }

  private void purchase() {
    PlayerProfile profile = PlayerProfile.getInstance();

    StorageDialog.StorageAddButton cfg = item;
    StorageDialog shopDialog = cfg.getOuter();

    long gold = profile.getCoins();
    // The button's count serves as the price; for example, 50 coins with count 30 passes and
    // leaves 20.
    long price = cfg.count;

    if (gold >= price) {
      PlayerProfile.getInstance().playerData.coins.reduce((int)price).flush();
      ((IntField) MergeProgress.getInstance().state.storageCapacity)
          .set(shopDialog.slotCount + 1)
          .flush();
      // Both fields are flushed before the save, so the stored state holds the deduction and the
      // new capacity together.
      SaveManager.save();
      MergeContext room = shopDialog.parent;
      CoinItem coinItem = room.stage
          .getRoot()
          .findActor("MyCoinItem");
      // The coin item is looked up by name on the room's stage root and may be absent, so it is
      // refreshed only when found.
      if (coinItem != null) {
        coinItem.refresh();
      }
      room.refreshStorage();
      shopDialog.refreshItems();
    } else {
      buyCoin();
    }
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    AudioPlayer.playSound("common/sound.button.click");
    purchase();
  }
}
