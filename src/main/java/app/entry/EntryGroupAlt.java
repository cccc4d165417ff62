/*
 * Group entry holding a transform string and a raw child list presized for three items.
 */
package app.entry;

import java.util.ArrayList;

public final class EntryGroupAlt extends BaseWidget {
    public String transform;
    public final ArrayList children;

    public EntryGroupAlt() {
        children = new ArrayList(3);
    }

    @Override
    public String toString() {
        return "EntryGroup " + "[transform=" + transform + ", children=" + children + "]";
    }
}
