/*
 * Moves an actor once around an ellipse about center over the action's duration, counter-clockwise
 * from the right-hand point. center must be set before the first update.
 */
package app.motion;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public final class CircleMoveAction extends TemporalAction {
    public Vector2 center;
    public float radiusX, radiusY;

    public final Vector2 position = new Vector2();

    public CircleMoveAction() {
        super();
    }

    @Override
    public final void update(float percent) {
        // E.g. percent 0.25 gives (center.x, center.y + radiusY).
        double radian = Math.PI * 2 * percent;
        position.x = (float) (center.x + (radiusX * Math.cos(radian)));
        position.y = (float) (center.y + (radiusY * Math.sin(radian)));
        target.setPosition(position.x, position.y);
    }
}
