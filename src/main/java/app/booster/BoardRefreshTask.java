package app.booster;

/** Runs {@link BoardController#onBoardUpdate} once the match explosions have had time to play. */
public final class BoardRefreshTask implements Runnable {
    public final BoardController controller;

    public BoardRefreshTask(BoardController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.onBoardUpdate();
    }
}
