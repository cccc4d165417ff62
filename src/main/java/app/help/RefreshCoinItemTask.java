/*
 * Acts as the coin shop's close callback. It finds the actor named "MyCoinItem" on the stage of
 * the storage dialog's room and refreshes it, doing nothing when no such actor exists.
 */
package app.help;

import app.hud.item.CoinItem;

import app.merge.MergeContext;

public final class RefreshCoinItemTask implements Runnable {
  public final StorageDialog.StorageAddButton item;

  public RefreshCoinItemTask(StorageDialog.StorageAddButton item) {
    this.item = item;
  }

  @Override
  public void run() {
    MergeContext room = item.getOuter().parent;
    CoinItem coinItem = room.stage.getRoot().findActor("MyCoinItem");
    if (coinItem != null) {
      coinItem.refresh();
    }
  }
}
