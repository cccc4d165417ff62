package app.game.state;

/**
 * Two-state query on whether an element is blocked or satisfied.
 */
public interface ElementCondition {
    boolean isBlocked();
    boolean isSatisfied();
    /** The level's goal is reached. */
    boolean isBusy();
    /** Animations of the board are still playing. */
    boolean isShowing();
}
