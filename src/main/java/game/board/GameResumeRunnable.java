/*
 * Last step of a match check: sets board.filled, clears board.swapping, then runs the server
 * request callback if one is given.
 */
package game.board;

import app.game.state.GameBoard;

import app.game.rules.ServerRequestCallback;

public final class GameResumeRunnable implements Runnable {
  public final GameStage stage;
  public final Runnable next;

  public GameResumeRunnable(GameStage stage, ServerRequestCallback callback) {
    this.stage = stage;
    this.next = callback;
  }

  @Override
  public final void run() {
    GameBoard board = this.stage.board;
    board.filled = true;
    board.swapping = false;
    Runnable next = this.next;
    if (next != null) {
      next.run();
    }
  }
}
