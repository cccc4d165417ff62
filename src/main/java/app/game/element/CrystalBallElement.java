/*
 * Gives the crystal ball board element: it is drawn by a view class of the same name in
 * app.element, plays a touch animation, and spawns its explode effect on the stage at its bottom
 * center.
 */
package app.game.element;

import com.badlogic.gdx.math.Vector2;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementInfo;
import app.element.AnimatedElementView;
import app.core.StageActors;

/** Crystal ball element */
public final class CrystalBallElement extends ElementActor {
    
    public CrystalBallElement (final ElementInfo info) {
        super(info);
    }
    
    @Override public final void initDrawer () {
        drawer = new app.element.CrystalBallElement(this);
    }
    
    @Override public final void playExplodeEffect () {
        // Gets the point at the middle of the bottom edge in local coordinates and converts it to
        // stage coordinates, so the effect lands there wherever the actor is nested.
        Vector2 v = localToStageCoordinates(new Vector2(getWidth() / 2f, 0f));
        // The effect goes on the game's stage rather than the element's parent, so removing the
        // element leaves it in place.
        StageActors.addButtonAt("game/eleCrystalBall", model.scale, "explode", v.x, v.y, game.getStage());
    }
    
    @Override public final void onTouched () {
        // The cast holds because initDrawer always assigns an app.element.CrystalBallElement drawer.
        AnimatedElementView view = (app.element.CrystalBallElement)drawer;
        // Touch plays once and idle is queued behind it.
        view.animation.setAnimation("touch", false);
        view.animation.addAnimation("idle");
    }
}
