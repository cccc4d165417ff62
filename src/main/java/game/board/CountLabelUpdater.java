/*
 * Chain step run after each collapse round: shows the current pending count on the start cubicle's
 * label, then starts the next round if one is given.
 */
package game.board;

import app.cubicle.RoadStartCubicle;

public final class CountLabelUpdater implements Runnable {
  public final BoardScreen board;
  public final Runnable next;

  public CountLabelUpdater(BoardScreen board, Runnable next) {
    this.board = board;
    this.next = next;
  }

  @Override
  public final void run() {
    BoardScreen screen = this.board;
    RoadStartCubicle start = screen.hud;
    // Reads the list directly, so lowerCells must not be null here.
    int pendingCount = screen.board.lowerCells.size();
    start.arrowHolder.numLabel.setText(pendingCount);
    Runnable next = this.next;
    if (next != null) {
      next.run();
    }
  }
}
