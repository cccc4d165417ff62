/*
 * Plain data for one merge item: a name, a grid type, an origin cell and a list of cell points.
 */
package merge.level;

import cn.lorrolix.merge.entity.GridType;

import com.badlogic.gdx.math.GridPoint2;

import java.util.List;

public final class MergeItemData {
    public String name;

    public GridType type;

    public GridPoint2 origin;

    public List<GridPoint2> points;
}
