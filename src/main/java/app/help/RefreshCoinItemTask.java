package app.help;

import app.hud.item.CoinItem;

import app.merge.MergeView;

/**
 * Refreshes the on-screen coin count after the coin shop closes.
 */
public final class RefreshCoinItemTask implements Runnable {
  public final ShopDialog.ShopItem item;

  public RefreshCoinItemTask(ShopDialog.ShopItem item) {
    this.item = item;
  }

  @Override
  public void run() {
    MergeView room = item.owner.mergeView;
    CoinItem coinItem = room.stage.getRoot().findActor("MyCoinItem");
    if (coinItem != null) {
      coinItem.refresh();
    }
  }
}
