/*
 * Group entry holding a transform string and a raw child list presized for three items.
 */
package app.entry;

import java.util.ArrayList;

public final class EntryGroup extends BaseWidget {

    public String transform;
    public final ArrayList children;

    public EntryGroup() {
        children = new ArrayList(3);
    }

    @Override
    public String toString() {
        return "EntryGroup " + "[transform=" + transform + ", children=" + children + "]";
    }
}
