/*
 * Callback with a single completion hook, handed out by GameLevelHost.getListener.
 */
package app.game.state;

public interface CompletionListener {
    void onComplete();
}
