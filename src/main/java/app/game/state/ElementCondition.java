package app.game.state;

/**
 * Two-state query on whether an element is blocked or satisfied.
 */
public interface ElementCondition {
    boolean isBlocked();
    boolean isSatisfied();
}
