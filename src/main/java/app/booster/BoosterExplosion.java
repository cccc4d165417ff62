/*
 * Plays the booster refresh effect. explode lifts every board element onto the stage and flies
 * each one to the host's position while tweening its alpha. After a half-second stage delay it
 * runs an ElementRearranger built from this object, which reads the model field to redeal the
 * elements and then calls the caller's callback. The static clearLinks helper is what the
 * rearranger uses to drop locks in basket, vending and conveyor cells.
 */
package app.booster;

import cn.lorrolix.triple.entity.ElementActor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.List;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveToAligned;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;

import app.core.StageActors;
import app.cubicle.Cubicle;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;

/**
 * The explosion theme for booster refresh.
 */
public final class BoosterExplosion {
    public final GameLevelHost screen;
    public final GameBoard model;

    /**
     * Constructor.
     *
     * @param scr the game screen.
     */
    public BoosterExplosion(GameLevelHost scr) {
        screen = scr;
        // The board is captured once here, and the rearranger later reads this field rather than
        // asking the host again.
        model = scr.getGameData();
    }

    /**
     * Clears the lock of every element in the cubicle.
     */
    public static void clearLinks(Cubicle cubicle){
        List<ElementActor> eles = cubicle.elements;
        for(ElementActor ele:eles){
            if(ele.lock!=null) {
                ele.lock = null;
            }
        }
    }

    /**
     * explode the elements, and rearrange.
     *
     * @param callback run once the elements are rearranged, may be null.
     */
    public final void explode(final Runnable callback) {
        final GameLevelHost scr = screen;

        final Vector2 pos = scr.getPosition();

        StageActors.addButtonToStage("game/boosterRefresh", "explode", pos.x, pos.y, scr.getStage());

        List<ElementActor> elements = model.getAllElements();

        for (ElementActor each : elements) {
            // The centre is converted to stage coordinates before re-parenting, because after
            // addActor the local position would be read in the stage's frame and the element would
            // jump.
            Vector2 v = each.localToStageCoordinates(new Vector2(
                    each.getWidth() / 2,
                    each.getHeight() / 2));
            scr.getStage().addActor(each);
            // Placing by Align.center at the converted point keeps the element visually where it
            // was before it moves.
            each.setPosition(v.x, v.y, Align.center);

            // The move and the fade both last 0.3 s, so they finish before the 0.5 s delay below
            // fires the rearranger.
            each.addAction(parallel(
                    moveToAligned(pos.x, pos.y, Align.center, 0.3f),
                    alpha(1.0f, 0.3f, Interpolation.pow2In)));
        }

        // The delay sits on the stage rather than on an element, so it still fires when the board
        // has no elements.
        scr.getStage().addAction(Actions.delay(0.5f, run(new ElementRearranger(this, callback))));
    }
}
