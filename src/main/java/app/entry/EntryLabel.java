/*
 * Label entry that inherits everything from EntryText and adds no members.
 */
package app.entry;

public final class EntryLabel extends EntryText {
}
