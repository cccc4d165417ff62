package game.board;

import app.game.rules.RoadShiftStep;

/**
 * Ends the road's step back (the clock of a road level): the board scrolls so the road's head is in
 * view, then play resumes.
 */
public final class ClearRoadRunnable implements Runnable {
   public final GameStage stage;
   public final Runnable resume;

   public ClearRoadRunnable(GameStage stage, Runnable resume) {
      this.stage = stage;
      this.resume = resume;
   }

   @Override
   public final void run() {
      // resume runs only after the scroll to the road's head has ended.
      new RoadShiftStep(this.stage).scrollToHead(this.resume);
   }
}
