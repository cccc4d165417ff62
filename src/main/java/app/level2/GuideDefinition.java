/*
 * Plain mutable holder for a named guide's entries, label, action callbacks, progress counter and
 * pending action.
 */
package app.level2;

import java.util.ArrayList;
import java.util.Map;

public final class GuideDefinition {

    public String name;
    public int type;
    public ArrayList entries;
    public String label;

    public Map<String, Runnable> actionMap;

    public int progress = 0;
    public Runnable pendingAction;

}
