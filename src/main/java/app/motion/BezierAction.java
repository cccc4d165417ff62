/*
 * Moves an actor by a relative offset along a curved path. begin takes the actor's bottom-left
 * position as the start and adds offsetX and offsetY to get the end. It asks FlyEffectUtil for the
 * control point from bendFactor and reverse, and update places the actor on the curve.
 */
package app.motion;

import app.effects.FlyEffectUtil;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

import java.util.ArrayList;

/**
 * Action for a Quadratic Bezier Curve with one control point.
 */
public final class BezierAction extends TemporalAction {
    public final ArrayList<Vector2> controlPoints = new ArrayList<Vector2>();
    public final Vector2 currentPoint = new Vector2();//保存当前坐标
    public Bezier path;

    /**
     * Offsets are relative to the position read in begin, and reset does not clear them.
     */
    public float offsetX, offsetY;
    public float bendFactor = 0.5f;

    public float startX, startY;

    public boolean reverse;

    public BezierAction() {
        super();
    }

    @Override
    public final void begin() {
        startX = target.getX();
        // Read without alignment, and update sets the position the same way, so both refer to the
        // bottom-left corner.
        startY = target.getY();

        float endX = startX + offsetX;
        float endY = startY + offsetY;

        ArrayList<Vector2> controlPoints = this.controlPoints;
        controlPoints.add(0, new Vector2(startX, startY));
        controlPoints.add(FlyEffectUtil.computeControlPoint(startX, startY, endX, endY, bendFactor, reverse));
        controlPoints.add(new Vector2(endX, endY));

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
        // Without clearing, the next begin would append to the old points and build a higher-order
        // curve.
        controlPoints.clear();
        reverse = false;
        bendFactor = 0.5f;
    }

    @Override
    public final void update(float percent) {
        path.valueAt(currentPoint, percent);//这里的percent是逐渐从0到1的，每次回调会将percent传进来
        target.setPosition(currentPoint.x, currentPoint.y);
    }
}
