/*
 * Chain step that recomputes the road's blank tail length into board.combo, then runs the next
 * step if one is given.
 */
package game.board;

public final class RoadTailUpdater implements Runnable {
  public final BoardScreen board;
  public final Runnable next;

  public RoadTailUpdater(BoardScreen board, Runnable next) {
    this.board = board;
    this.next = next;
  }

  @Override
  public final void run() {
    this.board.updateRoadTailLength();
    Runnable next = this.next;
    if (next != null) {
      next.run();
    }
  }
}
