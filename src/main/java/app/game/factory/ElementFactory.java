/*
 * Builds the actor for one board element. The element's type picks the ElementActor subclass, and
 * then optional overlay actors are created from keys in info.extras and linked to the element in
 * both directions. Finally the element gets its drawer set up and a gesture listener attached. A
 * type with no case leaves the result null and skips all of this, so callers must handle a null
 * return.
 */
package app.game.factory;

import app.game.state.GuessingCover;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementInfo;

import app.game.element.BouncingElement;
import app.game.element.CoinTouchElement;
import app.game.element.CrystalBallElement;
import app.game.element.EggElement;
import app.game.element.GemTouchElement;
import app.game.element.MagnetElement;
import app.game.element.PlainTouchElement;
import app.game.state.DoubleCoveringActor;
import app.game.state.EleBox;
import app.game.state.LockBox;
import app.game.state.TimeBombActor;

import app.core.ActorUtils;
import app.core.StringUtils;

public final class ElementFactory {
    
    public static ElementActor createElement(ElementInfo elementInfo) {
        ElementActor e = null;
        
        // All the numbered ele, eleB and eleC types share one class, and a null type makes the
        // switch throw NullPointerException.
        switch (elementInfo.type) {
            case ele1, ele2, ele3, ele4, ele5,
            ele6, ele7, ele8, ele9, ele10,
            ele11, ele12, ele13, ele14, ele15,
            ele16, ele17, ele18, ele19, ele20,
            ele21, ele22, ele23, ele24, ele25,
            ele26, ele27, ele28, ele29, ele30,
            eleB1, eleB2, eleB3, eleB4, eleB5,
            eleB6, eleB7, eleB8, eleB9, eleB10,
            eleB11, eleB12, eleB13, eleB14, eleB15,
            eleB16, eleB17, eleB18, eleB19, eleB20,
            eleB21, eleB22, eleB23, eleB24, eleB25,
            eleB26, eleB27, eleB28, eleB29, eleB30,
            eleC1, eleC2, eleC3, eleC4, eleC5,
            eleC6, eleC7, eleC8, eleC9, eleC10,
            eleC11, eleC12, eleC13, eleC14, eleC15,
            eleC16, eleC17, eleC18, eleC19, eleC20,
            eleC21, eleC22, eleC23, eleC24, eleC25,
            eleC26, eleC27, eleC28, eleC29, eleC30    ->
                e = new BouncingElement(elementInfo);
            case eleBomb ->
                e = new CoinTouchElement(elementInfo);
            case eleMagnet ->
                e = new MagnetElement(elementInfo);
            case eleCrystalBall ->
                e = new CrystalBallElement(elementInfo);
            case eleClock ->
                e = new GemTouchElement(elementInfo);
            case eleBalloon ->
                e = new PlainTouchElement(elementInfo);
            case eleEggA, eleEggA2,
            eleEggB, eleEggB2,
            eleEggC, eleEggC2,
            eleEggD, eleEggD2,
            eleEggE, eleEggE2,
            eleEggF, eleEggF2,
            eleEggG, eleEggG2 ->
                e = new EggElement(elementInfo);
        }

        // Only an element that was created gets overlays, a drawer and a listener.
        if (e != null) {
            LockBox lockBox = null;
            // For locks, boxes, guessings and dCoverings only the key's presence counts; the
            // mapped value is not read.
            if (elementInfo.extras.get("locks") != null) {
                lockBox = new LockBox();
            }
            EleBox eleBox = null;
            if (elementInfo.extras.get("boxes") != null) {
                eleBox = new EleBox();
            }
            GuessingCover guessingActor = null;
            if (elementInfo.extras.get("guessings") != null) {
                guessingActor = new GuessingCover();
            }
            DoubleCoveringActor coveringActor = null;
            if (elementInfo.extras.get("dCoverings") != null) {
                coveringActor = new DoubleCoveringActor(true);
            }
            TimeBombActor timeBombActor = null;
            // Unlike the other keys, timeBombs has its value parsed by StringUtils.parseValues and
            // passed to the actor.
            String timeBombs = elementInfo.extras.get("timeBombs");
            if (timeBombs != null) {
                timeBombActor = new TimeBombActor(StringUtils.parseValues(timeBombs));
            }
            // Each overlay is stored in a field of the element and gets a back-reference to it, so
            // either side can reach the other.
            if (lockBox != null) {
                e.lock = lockBox;
                lockBox.element = e;
            }
            if (eleBox != null) {
                e.box = eleBox;
                eleBox.element = e;
            }
            if (guessingActor != null) {
                e.shadow = guessingActor;
                guessingActor.owner = e;
                // The cover's image region is looked up from the guessing image name of the
                // element's type.
                guessingActor.region = ActorUtils.findRegion(e.info.type.getGuessingImageName());
            }
            if (coveringActor != null) {
                e.covering = coveringActor;
                coveringActor.element = e;
            }
            if (timeBombActor != null) {
                e.effect = timeBombActor;
                timeBombActor.element = e;
            }
            // initDrawer runs only after every overlay field has been assigned.
            e.initDrawer();
            // Each element gets its own listener bound to it, which forwards touch and drag input.
            e.addListener(new ElementGestureListener(e));
        }

        return e;
    }
}
