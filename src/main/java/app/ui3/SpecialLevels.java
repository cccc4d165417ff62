package app.ui3;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The levels whose win opens a hub feature, so the player goes back to the hub after them: the
 * pony race (20 levels passed), the daily challenge (next level 31) and PK (next level 41).
 */
public final class SpecialLevels {
    /**
     * An id is the passed level, one below the next level: 30 means next level 31.
     */
    public static final ArrayList<Integer> ids = new ArrayList<Integer>(Arrays.asList(20, 30, 40));

    private SpecialLevels() {
    }
}
