/*
 * Refreshes the owning conveyer belt cubicle, then sets the screen's game data filled flag to
 * true.
 */
package app.cubicle;

public final class ConveyerResetTask implements Runnable {
   public final ConveyerBeltCubicle owner;

   public ConveyerResetTask(ConveyerBeltCubicle owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.refresh();
      this.owner.screen.getGameData().filled = true;
   }
}
