/*
 * Mutable pair of a grid point and a direction string; the no-arg constructor leaves both null.
 */
package cn.lorrolix.triple.entity;

import com.badlogic.gdx.math.GridPoint2;

public final class MoveFlow {
    public GridPoint2 point;
    public String direct;

    @Override
    public String toString() {
        return "MoveFlow [point=" + point + ", direct=" + direct + "]";
    }

    public MoveFlow(GridPoint2 point, String direct) {
        super();
        this.point = point;
        this.direct = direct;
    }

    public MoveFlow() {
        super();
    }

}
