package app.island;

import java.util.HashMap;
import java.util.Map;

import app.player.PlayerProfile;
import cn.lorrolix.frame.data.fields.BooleanField;

/**
 * The merge mode's islands as the island list button sees them: each island keeps whether it is
 * new to the player (saved with the merge progress, off until set).
 */
public final class IslandManager {
    private static IslandManager instance;
    private final Map<Integer, Island> islands = new HashMap<Integer, Island>();

    /**
     * Lazily created; the lock keeps two threads from each making one.
     */
    public static synchronized IslandManager getInstance() {
        if (instance == null) {
            instance = new IslandManager();
        }
        return instance;
    }

    /**
     * Made on first request and kept, so each index always gets the same Island and field.
     */
    public Island getIsland(int index) {
        Island island = islands.get(index);
        if (island == null) {
            island = new Island(index);
            islands.put(index, island);
        }
        return island;
    }

    public static final class Island {
        public final BooleanField newFlag;

        public Island(int index) {
            // Saved under "island_<index>_new", e.g. island_2_new. It reads false until set.
            newFlag = new BooleanField("island_" + index + "_new", false, PlayerProfile.getInstance().gameMergePrefs);
        }
    }
}
