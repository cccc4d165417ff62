package app.lottery2;

/**
 * Runnable that calls refreshItems on the dialog it was built with.
 */
public final class OwnerRefresher implements Runnable {
   public final LotteryDialog owner;

   public OwnerRefresher(LotteryDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.refreshItems();
   }
}
