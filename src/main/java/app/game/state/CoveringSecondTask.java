/*
 * Runnable that clears the top actor of the covering's linked cubicle; element must be non-null
 * when it runs.
 */
package app.game.state;

public final class CoveringSecondTask implements Runnable {
    public final CoveringActor covering;

    public CoveringSecondTask(CoveringActor covering) {
        this.covering = covering;
    }

    @Override
    public final void run() {
        this.covering.element.setTopActor(null);
    }
}
