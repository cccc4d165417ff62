/*
 * Runs after the completion scroll: marks the board filled, feeds pending cubicles until the road
 * holds as many as the grid's width at 0.4 s per round, then calls scrollToHead on a new
 * RoadShiftStep with onFinish.
 */
package game.board;

import app.game.rules.RoadShiftStep;
import app.game.state.GameBoard;

public final class RoadTailCallback implements Runnable {
  public final BoardScreen board;
  public final Runnable onFinish;

  public RoadTailCallback(BoardScreen board, Runnable runnable) {
    this.board = board;
    this.onFinish = runnable;
  }

  @Override
  public final void run() {
    BoardScreen screen = this.board;
    GameBoard gameBoard = screen.board;
    gameBoard.filled = true;
    screen.moveTiles(gameBoard.levelData.grid.width, 0.4F, new Runnable() {
      @Override
      public final void run() {
        new RoadShiftStep(RoadTailCallback.this.board.level).scrollToHead(RoadTailCallback.this.onFinish);
      }
    });
  }
}
