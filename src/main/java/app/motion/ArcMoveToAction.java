/*
 * Moves an actor to the MoveToAction destination along a quadratic Bezier arc. begin builds start,
 * control and end points from the actor's aligned position, and update samples the curve at each
 * percent.
 */
package app.motion;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import java.util.ArrayList;

public final class ArcMoveToAction extends MoveToAction {
    public final ArrayList<Vector2> points = new ArrayList<>();
    public final Vector2 currentPoint = new Vector2();
    public Bezier path;

    public float bendHeight;
    public Vector2 controlPoint;

    @Override
    public final void begin() {
        super.begin();

        // Inserted at index 0, so any points already in the list end up between the start and the
        // control point.
        points.add(0, new Vector2(target.getX(getAlignment()), target.getY(getAlignment())));
        if(controlPoint == null) {
            // E.g. start (0,0), end (100,0) and bendHeight 50 give control (50,50); at percent 0.5
            // the actor is at (50,25).
            controlPoint = new Vector2((target.getX(getAlignment()) + getX()) / 2, getY() + bendHeight);
        }
        points.add(controlPoint);
        points.add(new Vector2(getX(), getY()));

        int count = points.size();
        Vector2[] temp = new Vector2[count];
        for(int i = 0; i < count; i++) {
            temp[i] = points.get(i);
        }

        path = new Bezier<>(temp);
    }

    @Override
    public final void reset() {
        super.reset();
        // Clearing the list lets a pooled instance build a fresh curve on the next begin.
        points.clear();
        bendHeight = 0;
        controlPoint = null;
    }

    @Override
    public final void update(float percent) {
        path.valueAt(currentPoint, percent);
        target.setPosition(currentPoint.x, currentPoint.y, getAlignment());
    }
}
