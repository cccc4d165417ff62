package statictarget;

import app.booster.BoardController;
import app.core.AudioPlayer;
import app.cubicle.Cubicle;
import app.cubicle.StaticTargetCubicle;
import app.cubicle.StaticTargetResetTask;
import app.game.StaticBoardState;
import app.game.state.GameLevelHost;

import cn.lorrolix.triple.entity.ActorRef;
import cn.lorrolix.triple.entity.ElementActor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Drops of a static-target level: a tile goes only into a target that accepts it, else back to its
 * slot. A target holding three is emptied and free for a new type.
 */
public final class StaticTargetTouchHandler extends BoardController {

    public StaticTargetTouchHandler(GameLevelHost level) {
        super(level);
    }

    @Override
    public final boolean onTouchUp(ElementActor element) {
        AudioPlayer.playSound("triple/sound.element.touchup");
        // The drop preview is hidden first, whether or not the drop is taken.
        this.screen.getBoard().setVisible(false);
        StaticTargetCubicle target = (StaticTargetCubicle) findContainingBoard(element);
        // A refused drop returns false and schedules nothing.
        if (target == null || !target.canAcceptElement(element)) {
            element.returnToSlot();
            return false;
        }
        // The tile leaves its old board before the target gets it, so it is never on both.
        element.board.removeElement(element);
        target.onTapped(element);
        // After 0.2 s a full target is cleared; with none full the board is rebuilt.
        this.screen.getStage().addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
            @Override
            public final void run() {
                // Only the first full target that is not busy is finished per check; busy skips
                // one already being cleared.
                for (StaticTargetCubicle cubicle : ((StaticBoardState) screen.getCondition()).slotArea.cubicles) {
                    if (cubicle.isFull() && !cubicle.busy) {
                        finishTarget(cubicle);
                        // Returning skips rebuildBoard; finishTarget schedules onBoardUpdate
                        // itself.
                        return;
                    }
                }
                rebuildBoard();
            }
        })));
        return true;
    }

    /** The target under the tile's probe point (35, 70), if one takes drops. */
    @Override
    public final Cubicle findContainingBoard(ElementActor element) {
        Vector2 probe = element.localToStageCoordinates(new Vector2(35.0f, 70.0f));
        for (StaticTargetCubicle cubicle : ((StaticBoardState) this.screen.getCondition()).slotArea.cubicles) {
            // Copied for each cubicle, because stageToLocalCoordinates changes the vector it is
            // given.
            Vector2 p = cubicle.stageToLocalCoordinates(new Vector2(probe));
            // The bounds are strict, so a probe exactly on an edge hits nothing, and inactive
            // targets are passed over.
            if (cubicle.isActiveTarget() && p.x > 0.0f && p.x < cubicle.getWidth() && p.y > 0.0f && p.y < cubicle.getHeight()) {
                return cubicle;
            }
        }
        return null;
    }

    @Override
    public final void updateDropPreview(ElementActor element) {
        StaticTargetCubicle target = (StaticTargetCubicle) findContainingBoard(element);
        // A target that would refuse the tile shows no preview, matching onTouchUp sending it
        // back.
        ActorRef ref = target == null || !target.canAcceptElement(element) ? null : target.createTarget(element);
        // A negative index means there is no slot to mark.
        if (ref == null || ref.index < 0) {
            this.screen.getBoard().setVisible(false);
        } else {
            this.screen.getBoard().showTarget(ref);
        }
    }

    /**
     * The three tiles of a full target are cleared (the combo effect plays at the middle one); once
     * the target's collect animation ends, StaticTargetResetTask frees it for a new type.
     */
    public final void finishTarget(StaticTargetCubicle cubicle) {
        // Set first, so the delayed check in onTouchUp cannot pick this target again while it
        // clears.
        cubicle.busy = true;
        // Index 1 needs at least two elements, and it is read before clearElements empties the
        // target.
        ElementActor middle = (ElementActor) cubicle.elements.get(1);
        this.screen.onTouch(middle.localToStageCoordinates(new Vector2(middle.getWidth() / 2.0f, middle.getHeight() / 2.0f)));
        this.screen.stop();
        cubicle.clearElements();
        // The reset runs when collect ends, not after the 0.2 s delay below, so the board may
        // update before the target is free.
        cubicle.view.spine.setAnimationWithOptions("collect", false, false, new StaticTargetResetTask(cubicle));
        cubicle.view.spine.playAnimationSimple("idle", true);
        this.screen.getStage().addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
            @Override
            public final void run() {
                onBoardUpdate();
            }
        })));
    }
}
