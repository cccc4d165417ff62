/*
 * Sorts scene2d actors for grid drawing or traversal by reading each grid actor's gridX and gridY
 * into a GridPoint2 and comparing rows before columns. A pair where either actor is not a
 * GridActor returns 0, so only grid actors end up in a defined relative order.
 */
package app.board2;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

import app.ui.grid.GridActor;

// Orders grid actors by descending row, then ascending column; any other actors compare as equal.
public final class ActorGridOrderComparator implements Comparator<Actor> {
    @Override // java.util.Comparator
    public final int compare(Actor actor, Actor actor2) {
        Actor first = actor;
        Actor second = actor2;
        int i = 0;
        if ((first instanceof GridActor) && (second instanceof GridActor)) {
            GridActor gridActor = (GridActor) first;
            GridActor gridActor2 = (GridActor) second;
            GridPoint2 gp1 = new GridPoint2(gridActor.gridX, gridActor.gridY);
            GridPoint2 gp2 = new GridPoint2(gridActor2.gridX, gridActor2.gridY);
            int y1 = gp1.y;
            int y2 = gp2.y;
            // A higher row returns -1 and comes first: a row of 3 against a row of 1 gives -1, and
            // the reverse gives 1.
            if (y1 <= y2) {
                if (y1 < y2) {
                    i = 1;
                } else {
                    // Only reached when the rows are equal, so columns decide: column 2 against
                    // column 5 gives -1, and equal columns give 0.
                    int x1 = gp1.x;
                    int x2 = gp2.x;
                    if (x1 <= x2) {
                        i = x1 < x2 ? -1 : 0;
                    } else {
                        i = 1;
                    }
                }
            } else {
                i = -1;
            }
        }
        return i;
    }
}
