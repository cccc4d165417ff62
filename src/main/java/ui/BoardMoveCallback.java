package ui;

import game.board.BoardScreen;

/**
 * Runs when the road board has scrolled: the board takes touches again and the step goes on.
 */
public final class BoardMoveCallback implements Runnable {
	public final BoardScreen board;
	public final Runnable next;

	public BoardMoveCallback(BoardScreen board, Runnable next) {
		this.board = board;
		this.next = next;
	}

	@Override
	public void run() {
		// Set before next runs, so next finds the board taking touches again.
		board.board.filled = true;
		// With no next, only touches come back.
		if (next != null) {
			next.run();
		}
	}
}
