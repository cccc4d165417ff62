/*
 * Adds the dialog's current multiplier to the player's collect-key progress, flushes it, and then
 * has the dialog update its progress display.
 */
package app.lottery2;

import app.lottery.LotteryConfig;
import app.player.PlayerProfile;

public final class EnergyFlusher implements Runnable {
   public final LotteryDialog owner;

   public EnergyFlusher(LotteryDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      LotteryConfig.getInstance();
      int multiplier = this.owner.getMultiplier();
      PlayerProfile.getInstance().playerData.collectKeyProgress.increase(multiplier).flush();
      this.owner.updateProgress();
   }
}
