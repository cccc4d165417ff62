/*
 * Single static slot holding a libGDX Timer task, shared across the program.
 */
package app.game.state;

import com.badlogic.gdx.utils.Timer;

public final class TaskHolder {
    public static Timer.Task task;
}
