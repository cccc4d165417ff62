/*
 * Gives the magnet board element. It ignores step moves, asks the board controller to trigger the
 * magnet when a touch is accepted, and never handles release. It spawns its explode effect on the
 * stage at its bottom center.
 */
package app.game.element;

import com.badlogic.gdx.math.Vector2;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementInfo;
import app.element.AnimatedElementView;
import app.ui2.GameScreen;
import app.core.StageActors;

/** Magnet element */
public final class MagnetElement extends ElementActor {
    
    /**
     * This override does nothing, so the magnet keeps its position when the board moves elements
     * by a step.
     */
    @Override public final void moveByStep (float deltaX, float deltaY) { }
    
    @Override public final boolean onTouch () {
        // The magnet is triggered only when the parent's onTouch returns true, and that result is
        // passed back unchanged.
        boolean result = super.onTouch();
        // This needs the game's condition to be a GameScreen.
        if (result) ((GameScreen)game.getCondition()).boardController.triggerMagnet(this);
        return result;
    }
    /**
     * Always returns false, so a release never counts as handled for a magnet.
     */
    @Override public final boolean onRelease () { return false; }
    
    public MagnetElement (final ElementInfo info) {
        super(info);
    }
    
    @Override public final void initDrawer () {
        drawer = new app.element.MagnetElement(this);
    }
    
    @Override public final void playExplodeEffect () {
        // Converts the bottom-center point from local to stage coordinates so the effect appears
        // there.
        Vector2 v = localToStageCoordinates(new Vector2(getWidth() / 2f, 0f));
        StageActors.addButtonAt("game/eleMagnet", model.scale, "explode", v.x, v.y, game.getStage());
    }
    
    @Override public final void onTouched () {
        // The cast holds because initDrawer always assigns an app.element.MagnetElement drawer.
        AnimatedElementView view = (app.element.MagnetElement)drawer;
        // Touch plays once and idle is queued behind it.
        view.animation.setAnimation("touch", false);
        view.animation.addAnimation("idle");
    }
}
