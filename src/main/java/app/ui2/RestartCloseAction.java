/*
 * Close callback for the restart QuitLevelDialog; it sets the board's animating flag back to
 * false.
 */
package app.ui2;

public final class RestartCloseAction implements Runnable {
    public final DialogController controller;

    public RestartCloseAction(DialogController owner) {
        controller = owner;
    }

    @Override
    public final void run() {
        this.controller.state.animating = false;
    }
}
