/*
 * Orders GridPoint2 values row first, then column, giving a top-to-bottom, left-to-right scan when
 * rows grow downward.
 */
package app.board2;

import com.badlogic.gdx.math.GridPoint2;

import java.util.Comparator;

// Orders grid points by ascending row, then ascending column.
public final class GridPointOrderComparator implements Comparator<GridPoint2> {
    @Override // java.util.Comparator
    public final int compare(GridPoint2 point, GridPoint2 other) {
        GridPoint2 gp1 = point;
        GridPoint2 gp2 = other;
        int y1 = gp1.y;
        int y2 = gp2.y;
        if (y1 <= y2) {
            // Both tests passing means the rows are equal. Here (4,2) against (1,2) returns 1, and
            // (1,2) against (4,2) falls through to -1.
            if (y1 >= y2) {
                int x1 = gp1.x;
                int x2 = gp2.x;
                if (x1 > x2) {
                    return 1;
                }
                if (x1 >= x2) {
                    return 0;
                }
            }
            return -1;
        }
        return 1;
    }
}
