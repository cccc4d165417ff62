/*
 * Delayed closing step of the hint booster. It clears the board's finished flag, sets filled
 * again, and has the touch handler complete the filled cubicle, which lets the column resume
 * scrolling.
 */
package board;

import app.cubicle.MovableTargetCubicle;
import app.game.state.GameBoard;

public final class HintFinishTask implements Runnable {

    public final HintBoosterAction hintAction;

    public final TileTouchHandler touchHandler;

    public final MovableTargetCubicle cubicle;

    public HintFinishTask(HintBoosterAction hintAction, TileTouchHandler touchHandler, MovableTargetCubicle cubicle) {
        this.hintAction = hintAction;
        this.touchHandler = touchHandler;
        this.cubicle = cubicle;
    }

    @Override
    public final void run() {
        GameBoard board = this.hintAction.board;
        board.finished = false;
        board.filled = true;
        this.touchHandler.finishTile(this.cubicle);
    }
}
