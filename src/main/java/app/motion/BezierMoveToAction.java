/*
 * Moves an actor to an absolute destination along a curved path; this is the pooled, aligned
 * counterpart of BezierAction. moveTo obtains and configures an instance. begin joins the actor's
 * aligned position, a control point from FlyEffectUtil and the destination, and update samples the
 * curve after interpolation has shaped percent.
 */
package app.motion;

import app.effects.FlyEffectUtil;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import java.util.ArrayList;

public final class BezierMoveToAction extends MoveToAction {
    public float startX, startY;
    public final ArrayList<Vector2> controlPoints = new ArrayList<>();
    public final Vector2 currentPoint = new Vector2();
    public Bezier path;

    public float bendFactor;
    public boolean reverse;

    public static BezierMoveToAction moveTo(float x, float y, float bendFactor, boolean reverse, float duration, Interpolation interpolation) {
        // Obtained from the Actions pool, so every setting a caller relies on is assigned here
        // rather than assumed.
        BezierMoveToAction action = Actions.action(BezierMoveToAction.class);
        action.setPosition(x, y);
        action.bendFactor = bendFactor;
        action.reverse = reverse;
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        return action;
    }

    @Override
    public final void begin() {
        super.begin();
        startX = target.getX(getAlignment());
        startY = target.getY(getAlignment());

        ArrayList<Vector2> controlPoints = this.controlPoints;
        controlPoints.add(0, new Vector2(startX, startY));
        controlPoints.add(FlyEffectUtil.computeControlPoint(startX, startY, super.getX(), super.getY(), bendFactor, reverse));
        // The curve ends exactly at the destination, so at percent 1 the actor lands on the moveTo
        // point.
        controlPoints.add(new Vector2(super.getX(), super.getY()));

        int count = controlPoints.size();
        Vector2[] points = new Vector2[count];
        for(int i = 0; i < count; i++) {
            points[i] = controlPoints.get(i);
        }

        path = new Bezier<>(points);
    }

    @Override
    public final void reset(){
        super.reset();
        controlPoints.clear();
        reverse = false;
        // A freshly constructed instance starts with bendFactor 0 but gets 0.5 after reset; moveTo
        // overwrites it either way.
        bendFactor = 0.5f;
    }

    @Override
    public final void update(float percent) {
        path.valueAt(currentPoint, percent);//这里的percent是逐渐从0到1的，每次回调会将percent传进来
        target.setPosition(currentPoint.x, currentPoint.y, getAlignment());
    }
}
