/*
 * Confirm action for the restart path of a QuitLevelDialog: it stops the music, then calls the
 * level host's start().
 */
package app.ui2;

import app.core.AudioPlayer;

public final class RestartAction implements Runnable {
    public final DialogController controller;

    public RestartAction(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AudioPlayer.stopMusic();
        this.controller.screen.start();
    }
}
