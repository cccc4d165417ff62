/*
 * Confirm action for the resume path of a QuitLevelDialog: it stops the music, then calls the
 * level host's clearState().
 */
package app.ui2;

import app.core.AudioPlayer;

public final class ResumeAction implements Runnable {
    public final DialogController controller;

    public ResumeAction(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AudioPlayer.stopMusic();
        this.controller.screen.clearState();
    }
}
