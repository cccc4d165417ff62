/*
 * Handles the release of a dragged element. It finds the active cubicle under a fixed probe point
 * on the element, then places the element within its own cubicle, drops it into another cubicle's
 * top row, or swaps it with the touchable element there; if none applies, the element returns to
 * its slot. After a successful drop it waits, scans every cubicle's top row for combinable
 * triples, and either schedules an ExplosionTask for each triple followed by a BoardRefreshTask,
 * or runs the lite rule set at once. Each rule run clears the shared actionQueue, adds handlers,
 * sorts them and starts with an empty map. updateDropPreview makes the same target decisions to
 * show or hide a preview without moving anything.
 */
package app.booster;

import cn.lorrolix.triple.entity.ActorRef;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementInfo;
import cn.lorrolix.triple.entity.ElementType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cubicle.BasketCubicle;
import app.cubicle.Cubicle;
import app.cubicle.VendingCubicle;
import app.config2.BonusRule;
import app.config2.Config;
import app.core.AudioPlayer;
import app.game.element.BouncingElement;
import app.game.element.EggElement;
import app.game.rules.AnimationWaitStep;
import app.game.rules.BalloonHandler;
import app.game.rules.BoardCheckHandler;
import app.game.rules.CheckDeathHandler;
import app.game.rules.CoveringSwapStep;
import app.game.rules.CrystalCheckHandler;
import app.game.rules.EliminateEffectStep;
import app.game.rules.FlyMatchedItemsStep;
import app.game.rules.GravityFillStep;
import app.game.rules.HintStep;
import app.game.rules.ServerRequestHandler;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import chain.ActionQueue;
import app.input.TouchHandler;

/**
 * Handles dropping a dragged element onto the board: it places the element,
 * moves it to another cubicle or swaps it with the element there, shows the
 * drop preview and runs the rule queue afterwards.
 */
public class BoardController implements TouchHandler {

    public final GameLevelHost screen;
    public final GameBoard boardState;
    /**
     * Shared by every rule run; each run clears it before refilling it from buildRules or
     * buildLiteRules.
     */
    public final ActionQueue actionQueue = new ActionQueue();

    public BoardController(GameLevelHost screen) {
        this.screen = screen;
        boardState = screen.getGameData();
    }

    /**
     * Registers the full handler set used after matches and magnets. Callers sort the handlers
     * before starting, so the sorted order is what runs; Collections.sort is stable, so handlers
     * that compare equal keep this addition order. The integer arguments select variants of the
     * same handler type.
     */
    public void buildRules() {
        GameLevelHost screen = this.screen;
        actionQueue.addHandler(new CrystalCheckHandler(screen));
        actionQueue.addHandler(new EliminateEffectStep(screen, 2));
        actionQueue.addHandler(new ServerRequestHandler(screen));
        actionQueue.addHandler(new FlyMatchedItemsStep(screen));
        actionQueue.addHandler(new HintStep(screen));
        actionQueue.addHandler(new CheckDeathHandler(screen, 4));

        actionQueue.addHandler(new BoardCheckHandler(screen, 0));
        actionQueue.addHandler(new CoveringSwapStep(screen));
        actionQueue.addHandler(new CheckDeathHandler(screen, 3));
        actionQueue.addHandler(new EliminateEffectStep(screen, 3));
        actionQueue.addHandler(new EliminateEffectStep(screen, 1));
        actionQueue.addHandler(new BalloonHandler(screen));
        actionQueue.addHandler(new EliminateEffectStep(screen, 0));
        actionQueue.addHandler(new BoardCheckHandler(screen, 3));
        actionQueue.addHandler(new GravityFillStep(screen));
        actionQueue.addHandler(new BoardCheckHandler(screen, 2));
        actionQueue.addHandler(new CheckDeathHandler(screen, 2));
        actionQueue.addHandler(new CheckDeathHandler(screen, 1));
        actionQueue.addHandler(new AnimationWaitStep(screen));
        // With the feature on, CheckDeathHandler variant 0 takes the place of BoardCheckHandler
        // variant 1, and BonusRule is appended as well.
        if (Config.featureEnabled) {
            actionQueue.addHandler(new CheckDeathHandler(screen, 0));
        } else {
            actionQueue.addHandler(new BoardCheckHandler(screen, 1));
        }
        if (Config.featureEnabled) actionQueue.addHandler(new BonusRule(screen));
    }

    /**
     * Reduced set run by rebuildBoard when a drop formed no triple: it leaves out
     * ServerRequestHandler, FlyMatchedItemsStep, HintStep, BalloonHandler and the
     * EliminateEffectStep variants 3, 1 and 0, and keeps the same feature-dependent tail.
     */
    public void buildLiteRules() {
        GameLevelHost screen = this.screen;
        actionQueue.addHandler(new CrystalCheckHandler(screen));
        actionQueue.addHandler(new EliminateEffectStep(screen, 2));
        actionQueue.addHandler(new CheckDeathHandler(screen, 4));
        actionQueue.addHandler(new BoardCheckHandler(screen, 0));
        actionQueue.addHandler(new CheckDeathHandler(screen, 3));
        actionQueue.addHandler(new CoveringSwapStep(screen));
        actionQueue.addHandler(new BoardCheckHandler(screen, 3));
        actionQueue.addHandler(new GravityFillStep(screen));
        actionQueue.addHandler(new BoardCheckHandler(screen, 2));
        actionQueue.addHandler(new CheckDeathHandler(screen, 2));
        actionQueue.addHandler(new CheckDeathHandler(screen, 1));
        actionQueue.addHandler(new AnimationWaitStep(screen));
        if (Config.featureEnabled) {
            actionQueue.addHandler(new CheckDeathHandler(screen, 0));
        } else {
            actionQueue.addHandler(new BoardCheckHandler(screen, 1));
        }
        if (Config.featureEnabled) actionQueue.addHandler(new BonusRule(screen));
    }

    /**
     * Resets filled before the rules run, then builds, sorts and starts a fresh lite queue with an
     * empty context map.
     */
    public final void rebuildBoard() {
        boardState.filled = false;
        // Clearing comes first so the queue holds only the handlers added for this run.
        actionQueue.clear();
        buildLiteRules();
        // Sorting sets the run order, so the order of the addHandler calls matters only for
        // handlers that compare equal.
        Collections.sort(actionQueue.handlers);
        actionQueue.start(new java.util.HashMap<String, Object>());
    }

    @Override
    public void onSelect(ElementActor element) {
    }

    @Override
    public void onBoardUpdate() {
        // Same sequence as rebuildBoard but with the full rule set and no reset of filled;
        // triggerMagnet and runMatchActions set filled to false themselves before this runs.
        actionQueue.clear();
        buildRules();
        Collections.sort(actionQueue.handlers);
        actionQueue.start(new java.util.HashMap<String, Object>());
    }

    /**
     * If the element is a magnet, explodes it, queues its effect position
     * and re-runs the rule queue.
     */
    public final void triggerMagnet(ElementActor element) {
        // Non-magnets are ignored. The recorded point is the stage position of a spot at the
        // element's horizontal center, 30 units up in its local frame. It is taken before
        // explodeAndRemove, while the element still has its parents for the coordinate conversion.
        if (element.info.type == ElementType.eleMagnet) {
            Vector2 pos = element.localToStageCoordinates(
                    new Vector2(element.getWidth() / 2f, 30));

            element.explodeAndRemove();
            boardState.removedElements.add(pos);
            boardState.filled = false;
            onBoardUpdate();
        }
    }

    /**
     * Schedules an {@link ExplosionTask} for every matched triple and refreshes
     * the board after the summed explosion durations.
     */
    public final void runMatchActions(ArrayList<List<ElementActor>> matches) {
        // Each match must hold at least three elements; only the first three are read.
        boardState.filled = false;
        float totalDelay = 0f;
        for (List<ElementActor> match : matches) {
            ElementActor e1 = match.get(0);
            ElementActor e2 = match.get(1);
            ElementActor e3 = match.get(2);
            float duration = 0.2f;
            // The center comes from the middle element at scheduling time, not when the explosion
            // fires.
            Vector2 center = e2.localToStageCoordinates(new Vector2(e2.getWidth() / 2f, e2.getHeight() / 2f));
            // Every explosion gets the same 0.1s delay, so all triples explode together; only the
            // refresh waits for the summed durations.
            screen.getStage().addAction(Actions.delay(0.1f, Actions.run(new ExplosionTask(this, e1, e2, e3, center))));
            // Duration is 0.4s when all three have a box. Otherwise it is 0.2s, except for three
            // eggs: 0.3s when the first egg's eggLevel is non-zero and 0.4s at level 0.
            if (e1.box == null || e2.box == null || e3.box == null) {
                if (e1 instanceof EggElement && e2 instanceof EggElement && e3 instanceof EggElement) {
                    if (((EggElement) e1).eggLevel != 0) {
                        duration = 0.3f;
                    } else {
                        duration = 0.4f;
                    }
                }
            } else {
                duration = 0.4f;
            }
            // For a positive duration the candidate always exceeds the total, so the durations add
            // up: two plain triples give 0.2 + 0.2 = 0.4s, and a plain triple plus a boxed one
            // gives 0.6s.
            float candidate = duration + totalDelay;
            if (candidate > totalDelay) {
                totalDelay = candidate;
            }
        }
        // The delay is measured from now, so the full rule run starts after the summed durations,
        // not after the last explosion.
        screen.getStage().addAction(Actions.delay(totalDelay, Actions.run(new BoardRefreshTask(this))));
    }

    @Override
    public boolean onTouchUp(ElementActor element) {

        // Releases the input lock and hides the preview that updateDropPreview may have shown,
        // before the outcome is decided.
        boardState.inputLocked2 = false;

        AudioPlayer.playSound("triple/sound.element.touchup");

        GameLevelHost screen = this.screen;

        screen.getBoard().setVisible(false);

        boolean result = false;
        // A null result means the probe point is over no active cubicle, so result stays false and
        // the element returns to its slot.
        Cubicle targetCell = findContainingBoard(element);
        if (targetCell != null) {
            // Dropping back onto its own cubicle leaves placement to that cubicle's tryPlace.
            if (targetCell.equals(element.board)) {
                result = targetCell.tryPlace(element);
            } else {
                // A cubicle that refuses drops leaves result false.
                if (targetCell.canAccept()) {
                    MoveTarget moveTarget = findMoveTarget(targetCell, element);
                    // The top-row slot under the probe is empty, so the element leaves its cubicle
                    // and the target takes it through onTapped.
                    if (moveTarget.element == null) {
                        element.board.removeElement(element);
                        targetCell.onTapped(element);
                        result = true;
                    } else if (wouldFormTriple(targetCell, element)
                            || hasSingleMatchingNeighbor(targetCell, element)) {
                        // The slot is occupied, but the element completes a triple with the two
                        // top-row occupants or joins a lone element of its type, so it is added
                        // rather than swapped.
                        element.board.removeElement(element);
                        targetCell.onTapped(element);
                        result = true;
                    } else {
                        // Otherwise it swaps with the occupant, but only if the occupant can be
                        // touched; an untouchable occupant leaves result false.
                        if (moveTarget.element.canTouch()) {
                            ElementActor otherElement = moveTarget.element;

                            Cubicle originalBoard = element.board;
                            ElementInfo originalInfo = element.info;
                            // originalPosX holds posY and originalPosY holds posX; the write-back
                            // below uses the same pairing, so each element ends up with the
                            // other's posX and posY.
                            int originalPosX = originalInfo.posY;
                            int originalPosY = originalInfo.posX;
                            // List positions are kept so each element is inserted at the other's
                            // former index.
                            int originalIndex = originalBoard.elements.indexOf(element);

                            Cubicle otherBoard = otherElement.board;
                            ElementInfo otherInfo = otherElement.info;
                            int otherPosX = otherInfo.posY;
                            int otherPosY = otherInfo.posX;
                            int otherIndex = otherBoard.elements.indexOf(otherElement);

                            // Each element's current stage position is converted into the frame of
                            // the cubicle it is moving to. After reparenting, each stays where it
                            // was on screen and then animates from there.
                            Vector2 pos1 = element.localToStageCoordinates(new Vector2());
                            Vector2 pos2 = otherElement.localToStageCoordinates(new Vector2());
                            pos2 = originalBoard.stageToLocalCoordinates(pos2);
                            pos1 = otherBoard.stageToLocalCoordinates(pos1);

                            originalInfo.posY = otherPosX;
                            originalInfo.posX = otherPosY;
                            otherInfo.posY = originalPosX;
                            otherInfo.posX = originalPosY;

                            // Both are removed from their actors' parents and lists before either
                            // is inserted, so neither list briefly holds an element twice.
                            element.remove();
                            originalBoard.elements.remove(element);

                            otherElement.remove();
                            otherBoard.elements.remove(otherElement);

                            originalBoard.insertElement(otherElement, originalIndex);
                            otherElement.setPosition(pos2.x, pos2.y);
                            otherBoard.insertElement(element, otherIndex);
                            element.setPosition(pos1.x, pos1.y);
                            // Each moves to the column x of the value read from the other's posY,
                            // at y 0; the dragged element takes 0.1s and the displaced one 0.2s.
                            element.addAction(Actions.moveTo(ElementActor.getColumnX(otherPosX), 0f, 0.1f));
                            otherElement.addAction(Actions.moveTo(ElementActor.getColumnX(originalPosX), 0f, 0.2f));
                            result = true;
                        }
                    }
                }
            }
        }

        if (!result) {
            element.returnToSlot();
        } else {
            // Hook run after every successful drop, before the delayed match scan.
            onChanged();
            // The scan waits 0.2s, as long as the displaced element's move in a swap.
            screen.getStage().addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    ArrayList<List<ElementActor>> matchedActions = new ArrayList<List<ElementActor>>();
                    for (Cubicle board : boardState.cells) {
                        // Only the top row is tested, at slots 0 to 2, so each cubicle adds at
                        // most one triple.
                        int row = board.maxRow();
                        ElementActor e1 = board.findElement(row, 0);
                        ElementActor e2 = board.findElement(row, 1);
                        ElementActor e3 = board.findElement(row, 2);
                        List<ElementActor> matched = null;
                        if (canCombineThree(e1, e2, e3)) {
                            matched = new ArrayList<ElementActor>();
                            matched.add(e1);
                            matched.add(e2);
                            matched.add(e3);
                        }
                        if (matched != null) {
                            matchedActions.add(matched);
                        }
                    }
                    // Triples lead to explosions and a later full rule run; with none, the lite
                    // rules run at once.
                    if (matchedActions.size() > 0) {
                        runMatchActions(matchedActions);
                    } else {
                        rebuildBoard();
                    }
                }
            })));
        }

        return result;
    }

    /**
     * Result of findMoveTarget: a slot from 0 to 2 and the element in that top-row slot, or null
     * when the slot is empty.
     */
    public static final class MoveTarget {
        public ElementActor element;
        public int slot;
    }

    /**
     * Picks the top-row slot of the target cubicle under the dragged element
     * (always slot 0 for basket and vending cubicles) and the element in it.
     */
    public static MoveTarget findMoveTarget(Cubicle targetBoard, ElementActor element) {
        MoveTarget target = new MoveTarget();
        int slot = 0;

        // Other cubicles map the probe point (35, 70), the same one findContainingBoard uses, into
        // their own frame. Local x below 80 gives slot 0, 80 to 149 gives slot 1, and 150 or more
        // gives slot 2; for example, x = 120 gives slot 1.
        if (!(targetBoard instanceof BasketCubicle) && !(targetBoard instanceof VendingCubicle)) {
            Vector2 pos = element.localToStageCoordinates(new Vector2(35, 70));
            pos = targetBoard.stageToLocalCoordinates(pos);

            if (pos.x >= 80 && pos.x < 150) {
                slot = 1;
            } else if (pos.x >= 150) {
                slot = 2;
            }
        }


        target.slot = slot;
        target.element = targetBoard.findElement(targetBoard.maxRow(), slot);

        return target;
    }

    /**
     * True when the board is neither locked nor covered and its top row holds
     * exactly one element, of the same type as the given element.
     */
    public static boolean hasSingleMatchingNeighbor(Cubicle board, ElementActor element) {
        // Locked or covered cubicles never accept a lone-match drop.
        if (board.cubicleData.locked) return false;
        if (board.cubicleData.covered) return false;

        int top = board.maxRow();
        ElementActor e1 = board.findElement(top, 0);
        ElementActor e2 = board.findElement(top, 1);
        ElementActor e3 = board.findElement(top, 2);
        ArrayList<ElementActor> elements = new ArrayList<ElementActor>();
        if (e1 != null) {
            elements.add(e1);
        }
        if (e2 != null) {
            elements.add(e2);
        }
        if (e3 != null) {
            elements.add(e3);
        }
        // Exactly one occupant is required; an empty row or two occupants returns false even when
        // the types agree.
        if (elements.size() == 1) {
            return elements.get(0).info.type == element.info.type;
        } else {
            return false;
        }
    }

    /** True when the three elements form a match. */
    public static boolean canCombineThree(ElementActor e1, ElementActor e2, ElementActor e3) {
        // A null in any position means an incomplete row, which never matches.
        if (e1 == null || e2 == null || e3 == null) {
            return false;
        } else {
            boolean hasBoxElem = false;
            for (ElementActor e : new ElementActor[]{e1, e2, e3}) {
                if (e.box != null) {
                    hasBoxElem = true;
                    break;
                }
            }
            // If any element has a box, all three must have one and types are ignored; a mix of
            // boxed and unboxed elements never matches.
            if (hasBoxElem) {
                return e1.box != null && e2.box != null && e3.box != null;
            } else {
                ElementType t1 = e1.info.type;
                ElementType t2 = e2.info.type;
                ElementType t3 = e3.info.type;
                // Three elements of one type always match, including three crystal balls.
                if (t1 == t2 && t1 == t3) {
                    return true;
                }
                // Crystal balls combine with bouncing elements
                ElementType crystalType = ElementType.eleCrystalBall;
                boolean hasCrystal = false;
                for (ElementActor e : new ElementActor[]{e1, e2, e3}) {
                    if (e.info.type == crystalType) {
                        hasCrystal = true;
                        break;
                    }
                }
                // In a crystal mix, each element must be a crystal ball or a BouncingElement. For
                // example, crystal, X, X gives true; crystal, X, Y gives false; two crystals plus
                // any bouncing element gives true.
                if (hasCrystal) {
                    ArrayList<ElementActor> crystals = new ArrayList<ElementActor>();
                    ArrayList<ElementActor> bouncings = new ArrayList<ElementActor>();
                    if (t1 == crystalType) crystals.add(e1);
                    else if (e1 instanceof BouncingElement) bouncings.add(e1);
                    if (t2 == crystalType) crystals.add(e2);
                    else if (e2 instanceof BouncingElement) bouncings.add(e2);
                    if (t3 == crystalType) crystals.add(e3);
                    else if (e3 instanceof BouncingElement) bouncings.add(e3);
                    if (crystals.size() + bouncings.size() == 3) {
                        if (crystals.size() >= 2) return true;
                        // 1 crystal + 2 same bouncing type
                        ElementType bouncingType = bouncings.get(0).info.type;
                        for (int i = 1; i < bouncings.size(); i++) {
                            if (bouncings.get(i).info.type != bouncingType) return false;
                        }
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /** True when the target's top row plus the given element make exactly three elements that match. */
    public static boolean wouldFormTriple(Cubicle targetBoard, ElementActor element) {

        // Collects the top-row occupants in slot order and appends the dragged element last, so
        // exactly two occupants are needed to reach three.
        int row = targetBoard.maxRow();
        ElementActor e1 = targetBoard.findElement(row, 0);
        ElementActor e2 = targetBoard.findElement(row, 1);
        ElementActor e3 = targetBoard.findElement(row, 2);

        ArrayList<ElementActor> elements = new ArrayList<>();
        if (e1 != null) {
            elements.add(e1);
        }
        if (e2 != null) {
            elements.add(e2);
        }
        if (e3 != null) {
            elements.add(e3);
        }
        elements.add(element);
        if (elements.size() == 3) {
            return canCombineThree(elements.get(0), elements.get(1), elements.get(2));
        } else {
            return false;
        }
    }

    /**
     * Empty here; it is public and not final, so a subclass can add its own reaction to a
     * successful drop.
     */
    public void onChanged() {
    }

    /**
     * Returns the first active, non-null cubicle, in boardState.cells order, whose bounds strictly
     * contain the probe point (35, 70) of the element. Points on an edge count as outside, and
     * null means no cubicle was hit.
     */
    public Cubicle findContainingBoard(ElementActor element) {

        Vector2 pos = element.localToStageCoordinates(new Vector2(35, 70));
        //try find container board
        for (Cubicle cell : boardState.cells) {
            if (cell != null && cell.isActiveTarget()) {
                // libGDX's stageToLocalCoordinates overwrites the vector it is given, so a copy is
                // converted to keep pos intact for the next cell.
                Vector2 pos2 = cell.stageToLocalCoordinates(new Vector2(pos));

                if (pos2.x > 0 && pos2.x < cell.getWidth() &&
                        pos2.y > 0 && pos2.y < cell.getHeight()) {
                    return cell;
                }
            }
        }
        return null;
    }

    /**
     * Uses the same target rules as onTouchUp but only builds an ActorRef to show; the flag is
     * true where the drop would swap with or land on an occupied spot.
     */
    public void updateDropPreview(ElementActor element) {

        ActorRef wrapper = null;
        Cubicle targetCell = findContainingBoard(element);
        if (targetCell != null) {
            if (targetCell.equals(element.board)) {
                // In the element's own cubicle, columnOf gives the hovered column, and the
                // element's posX is passed as the row argument to findElement.
                int index = targetCell.columnOf(element);
                ElementActor targetElement = targetCell.findElement(element.info.posX, index);
                if (targetElement == null) {
                    wrapper = new ActorRef(targetCell, index, false);
                } else if (!targetElement.equals(element) && targetElement.canTouch()) {
                    int row = targetElement.info.posY;
                    wrapper = new ActorRef(targetCell, row, true);
                }
            } else if (targetCell.canAccept()) {
                MoveTarget moveTarget = findMoveTarget(targetCell, element);

                if (moveTarget.element == null) {
                    wrapper = targetCell.createTarget(element);
                } else if (wouldFormTriple(targetCell, element) || hasSingleMatchingNeighbor(targetCell, element)) {
                    wrapper = targetCell.createTarget(element);
                } else {
                    if (moveTarget.element.canTouch()) {
                        wrapper = new ActorRef(targetCell, moveTarget.slot, true);
                    }
                }
            }
        }
        GameLevelHost screen = this.screen;
        // A null reference or a negative index hides the preview.
        if (wrapper == null || wrapper.index < 0) {
            screen.getBoard().setVisible(false);
        } else {
            screen.getBoard().showTarget(wrapper);
        }
    }
}
