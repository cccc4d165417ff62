/*
 * Gives the egg board element, whose size level and letter come from its element type. When
 * removed, it slides aside, unregisters, and may leave a break effect in its parent group. The
 * level decides which explode and touch animations are chosen.
 */
package app.game.element;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementInfo;
import cn.lorrolix.triple.entity.ElementType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import app.core.StageActors;

/** Egg element */
public final class EggElement extends ElementActor {
    
    public int eggLevel = 0;                        // 0 for eleEggA..G, 1 for eleEggA2..G2
    public String eggLabel;                         // Upper-case letter of egg type
    
    /**
     * If the type is null or is not an egg type, eggLevel stays 0 and eggLabel stays null.
     */
    public EggElement (final ElementInfo info) {
        super(info);
        
        // Set egg label and level from the element type
        ElementType type = info.type;
        if (type != null) {
            switch (type) {
            case eleEggA: case eleEggB: case eleEggC: case eleEggD:
            case eleEggE: case eleEggF: case eleEggG:
                eggLevel = 0; break;
            case eleEggA2: case eleEggB2: case eleEggC2: case eleEggD2:
            case eleEggE2: case eleEggF2: case eleEggG2:
                eggLevel = 1; break;
            }
            switch (type) {
            case eleEggA: case eleEggA2: eggLabel = "A"; break;
            case eleEggB: case eleEggB2: eggLabel = "B"; break;
            case eleEggC: case eleEggC2: eggLabel = "C"; break;
            case eleEggD: case eleEggD2: eggLabel = "D"; break;
            case eleEggE: case eleEggE2: eggLabel = "E"; break;
            case eleEggF: case eleEggF2: eggLabel = "F"; break;
            case eleEggG: case eleEggG2: eggLabel = "G"; break;
            }
        }
    }
    
    // Slides aside, plays the explode effect, then removes itself
    @Override public final void removeElement () {
        // The egg unregisters at once, before the slide, so it leaves the board's bookkeeping
        // while its exit animation is still playing.
        unregister();
        // The slide is (1 - state) times 70 units over 0.1 seconds: state 0 moves 70 right, state
        // 1 does not move, and state 2 moves 70 left. The effect runs before removeActor, so
        // getParent is still set when it is called.
        addAction(Actions.sequence(Actions.moveBy((1 - state) * 70f, 0f, 0.1f), Actions.run(new Runnable() { @Override public final void run () {
            playExplodeEffect();
        } }), Actions.removeActor()));
    }
    
    @Override public final void initDrawer () {
        drawer = new app.element.EggElement(this);
    }
    
    @Override public final void playExplodeEffect () {
        // Only level-1 eggs spawn the effect, and only in state 1
        String breakType = eggLevel == 0 ? "explode2" : "explode";
        // Because of this guard, the effect that spawns always gets "explode" as its break type.
        if (state == 1 && eggLevel == 1) {
            // The effect is added to the egg's own parent group at its bottom center, and no
            // effect is made if the egg is already detached.
            Group pp = getParent(); if (pp != null) StageActors.addButtonToGroup("game/eleEgg", model.scale, eggLabel, breakType, getX(Align.center), getY(), pp, null);
        }
    }
    
    @Override public final void onTouched () {
        app.element.EggElement view = (app.element.EggElement)drawer;
        // Level-0 eggs use the animations with the "2" suffix. The level is read through the
        // view's egg reference.
        String idle = view.egg.eggLevel == 0 ? "idle2" : "idle";
        String touch = view.egg.eggLevel == 0 ? "touch2" : "touch";
        view.animation.setAnimation(touch, false);
        view.animation.addAnimation(idle);
    }
}
