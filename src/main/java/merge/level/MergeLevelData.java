/*
 * Holds one merge level's number, grid size, tiled map definition and string properties for each
 * cell. getValue reads a single property and toString dumps every field.
 */
package merge.level;

import com.badlogic.gdx.math.GridPoint2;
import com.lorrolix.common.tiledmap.TiledMapDefinition;

import java.util.HashMap;
import java.util.Map;

public final class MergeLevelData {
    public int level;

    public int sizeX;

    public int sizeY;

    public TiledMapDefinition tiledMapDefinition;

    /**
     * Keys are compared by x and y, so a GridPoint2 that is changed after insertion can no longer
     * be found.
     */
    public Map<GridPoint2, Map<String, String>> dataMap = new HashMap<GridPoint2, Map<String, String>>();

    /**
     * Looks up with a fresh GridPoint2, which matches stored keys by value; returns null when the
     * cell or the key is absent.
     */
    public final String getValue(int x, int y, String key) {
        Map<String, String> cellData = dataMap.get(new GridPoint2(x, y));
        if (cellData != null) {
            return cellData.get(key);
        }
        return null;
    }

    @Override
    public final String toString() {
        return "MergeLevelDataDefinition{"
                + "level=" + level
                + ", sizeX=" + sizeX
                + ", sizeY=" + sizeY
                + ", tiledMapDefinition=" + tiledMapDefinition
                + ", dataMap=" + dataMap
                + '}';
    }
}
