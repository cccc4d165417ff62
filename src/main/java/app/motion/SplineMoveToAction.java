/*
 * Moves an actor along a Catmull-Rom spline through the given points, optionally turning it to
 * face the direction of travel. The MoveToAction destination is not used by update.
 */
package app.motion;

import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import java.util.List;

public final class SplineMoveToAction extends MoveToAction {
    public List<Vector2> points;
    public boolean rotate;
    public float rotationOffset;

    public final Vector2 currentPoint = new Vector2();
    public CatmullRomSpline spline;

    public SplineMoveToAction() {
        super();
    }

    @Override
    public final void begin() {
        super.begin();

        int count = points.size();
        Vector2[] points = new Vector2[count];
        for(int i = 0; i < count; i++) {
            points[i] = this.points.get(i);
        }

        // Not continuous, so the curve runs from the second point to the second-to-last, and at
        // least four points are needed.
        spline = new CatmullRomSpline<>(points, false);
    }

    @Override
    public final void reset(){
        super.reset();
        points = null;
    }

    @Override
    public final void update(float percent) {
        spline.valueAt(currentPoint, percent);//这里的percent是逐渐从0到1的，每次回调会将percent传进来
        target.setPosition(currentPoint.x, currentPoint.y, getAlignment());

        // derivativeAt reuses currentPoint, so this line must stay after setPosition. The tangent
        // angle in degrees plus rotationOffset sets the rotation.
        if(rotate) target.setRotation(((Vector2)spline.derivativeAt(currentPoint, percent)).angle() + rotationOffset);
    }
}
