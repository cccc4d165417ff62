/*
 * Holds a single mutable int value and has no behavior of its own.
 */
package app.callback;

public final class UnusedAppRestrictionsCallback {
    public int value;
}
