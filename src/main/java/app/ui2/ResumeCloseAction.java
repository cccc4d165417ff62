/*
 * Close callback for the resume QuitLevelDialog; it sets the board's animating flag back to false.
 */
package app.ui2;

public final class ResumeCloseAction implements Runnable {
    public final DialogController controller;

    public ResumeCloseAction(DialogController owner) {
        controller = owner;
    }

    @Override
    public final void run() {
        this.controller.state.animating = false;
    }
}
