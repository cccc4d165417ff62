/*
 * Last action of a road fill: refreshes the board view's road tail length, then runs the given
 * continuation.
 */
package app.game.rules;

public final class FinishRoadRunnable implements Runnable {
    public final RoadFillStep roadStep;
    public final Runnable callback;

    public FinishRoadRunnable(RoadFillStep a, Runnable b) {
        this.roadStep = a;
        this.callback = b;
    }

    @Override
    public final void run() {
        this.roadStep.boardView.updateRoadTailLength();
        Runnable next = this.callback;
        // A null callback is allowed and is skipped.
        if(next != null) {
            next.run();
        }
    }
}
