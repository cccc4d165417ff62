/*
 * Runnable that clears the top actor of the cubicle linked to a covering; the covering's element
 * must be set before it runs.
 */
package app.game.state;

public final class CoveringFirstTask implements Runnable {
    public final CoveringActor covering;

    public CoveringFirstTask(CoveringActor covering) {
        this.covering = covering;
    }

    @Override
    public final void run() {
        this.covering.element.setTopActor(null);
    }
}
