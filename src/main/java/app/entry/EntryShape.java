/*
 * Shape entry that inherits all its data from EntryTextured.
 */
package app.entry;

public final class EntryShape extends EntryTextured {
}
