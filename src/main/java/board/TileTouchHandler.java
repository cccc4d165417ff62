/*
 * Handles dropping dragged board tiles onto the column's cubicles. A probe point on the tile is
 * converted into each active cubicle's local space to find the one beneath it. updateDropPreview
 * shows or hides the host's target preview while dragging. onTouchUp either hands the tile to the
 * cubicle or sends it back to its slot. After a successful drop, a 0.2 s delayed check finishes
 * the first full cubicle that is not busy, or otherwise rebuilds the board. finishTile plays the
 * finished animation, marks the cubicle busy, and stops the level before a board update.
 */
package board;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Iterator;
import java.util.List;

import cn.lorrolix.triple.entity.ActorRef;
import cn.lorrolix.triple.entity.ElementActor;

import app.booster.BoardController;
import app.core.AudioPlayer;
import app.cubicle.Cubicle;
import app.cubicle.MovableTargetCubicle;
import app.game.state.GameLevelHost;
import app.cubicle.CubicleViews;
import app.widgets.SpineActor;

public final class TileTouchHandler extends BoardController {

    public TileTouchHandler(GameLevelHost level) {
        super(level);
    }

    @Override
    public final boolean onTouchUp(ElementActor element) {
        AudioPlayer.playSound("triple/sound.element.touchup");
        GameLevelHost level = this.screen;
        Actor preview = level.getBoard();
        boolean result = false;
        // The drop preview is hidden on every release.
        preview.setVisible(false);
        Cubicle container = findContainingBoard(element);
        if (container != null) {
            // The cast relies on findContainingBoard returning only column cubicles.
            if (((MovableTargetCubicle) container).canAcceptElement(element)) {
                result = true;
            }
            if (result) {
                // The tile is removed from the board before the cubicle takes it, so it is never
                // held by both.
                element.board.removeElement(element);
                container.onTapped(element);
            } else {
                element.returnToSlot();
            }
        } else {
            element.returnToSlot();
        }
        if (result) {
            // Runs only after a successful drop, 0.2 s later. The column is scanned in order, and
            // at most one full cubicle is finished per drop.
            level.getStage().addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
                @Override
                public final void run() {
                    TileTouchHandler handler = TileTouchHandler.this;
                    List<MovableTargetCubicle> list = ((BoardState) handler.screen.getCondition()).tileColumns.cubicles;
                    MovableTargetCubicle fullCubicle = null;
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        MovableTargetCubicle cubicle = (MovableTargetCubicle) it.next();
                        // Busy cubicles have already been finished, so they are skipped to avoid
                        // finishing twice.
                        if (cubicle.isFull() && !cubicle.busy) {
                            fullCubicle = cubicle;
                            break;
                        }
                    }
                    if (fullCubicle != null) {
                        handler.finishTile(fullCubicle);
                    } else {
                        handler.rebuildBoard();
                    }
                }
            })));
        }
        return result;
    }

    @Override
    public final Cubicle findContainingBoard(ElementActor element) {
        List list = ((BoardState) this.screen.getCondition()).tileColumns.cubicles;
        // The probe point is (35, 70) in the tile's local space, converted to stage coordinates;
        // this point is tested rather than the touch position.
        Vector2 localToStageCoordinates = element.localToStageCoordinates(new Vector2(35.0f, 70.0f));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            MovableTargetCubicle cubicle = (MovableTargetCubicle) it.next();
            if (cubicle != null && cubicle.isActiveTarget()) {
                // A copy is passed because stageToLocalCoordinates overwrites the vector it is
                // given, and the probe is reused for every cubicle.
                Vector2 stageToLocalCoordinates = cubicle.stageToLocalCoordinates(new Vector2(localToStageCoordinates));
                // Bounds are exclusive on all four sides, so a point exactly on an edge matches
                // nothing. The first match in list order wins.
                if (stageToLocalCoordinates.x <= 0.0f || stageToLocalCoordinates.x >= cubicle.getWidth()) {
                    continue;
                } else if (stageToLocalCoordinates.y > 0.0f && stageToLocalCoordinates.y < cubicle.getHeight()) {
                    return cubicle;
                }
            }
        }
        return null;
    }

    @Override
    public final void updateDropPreview(ElementActor element) {
        Cubicle container = findContainingBoard(element);
        ActorRef actorRef;
        if (container == null || !((MovableTargetCubicle) container).canAcceptElement(element)) {
            actorRef = null;
        } else {
            actorRef = container.createTarget(element);
        }
        GameLevelHost level = this.screen;
        // No target, or a target index below 0, hides the preview.
        if (actorRef == null || actorRef.index < 0) {
            level.getBoard().setVisible(false);
        } else {
            level.getBoard().showTarget(actorRef);
        }
    }

    /**
     * The cubicle must hold at least two elements, because element 1 gives the stage point passed
     * to onTouch.
     */
    public final void finishTile(MovableTargetCubicle cubicle) {
        CubicleViews dialogViews = cubicle.view;
        ((SpineActor) dialogViews.spine).setAnimationWithOptions("finished", false, false, null);
        ((SpineActor) dialogViews.spine).playAnimationSimple("idleFinished", true);
        ((Group) dialogViews.overlay).setVisible(false);
        // Being busy stops the cubicle from being finished again, keeps it out of the deadlock
        // check's empty set, and makes TileColumn drop it once it scrolls past the top.
        cubicle.busy = true;
        ElementActor element = (ElementActor) cubicle.elements.get(1);
        Vector2 localToStageCoordinates = element.localToStageCoordinates(new Vector2(element.getWidth() / 2.0f, element.getHeight() / 2.0f));
        GameLevelHost level = this.screen;
        level.onTouch(localToStageCoordinates);
        // The level is stopped here, and onBoardUpdate runs 0.2 s later.
        level.stop();
        level.getStage().addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
            @Override
            public final void run() {
                TileTouchHandler.this.onBoardUpdate();
            }
        })));
    }
}
