/*
 * Hint booster for this mode. It picks a cubicle that is not full, takes enough tiles of that
 * cubicle's type from the board to bring it to three, and flies them into it. Each tile's
 * animation ends with HintMoveAction handing it to the cubicle. A HintFinishTask one second later
 * resets the flags and completes the cubicle through the touch handler. While the tiles fly, the
 * board's finished flag is true, which stops TileColumn from scrolling.
 */
package board;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.triple.entity.ElementActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.booster.HintController;
import app.cubicle.MovableTargetCubicle;
import app.ui2.GameScreen;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HintBoosterAction extends HintController {

    public HintBoosterAction(GameLevelHost level) {
        super(level);
    }

    @Override
    public final boolean showHint() {
        GameLevelHost level = this.stage;
        BoardState boardState = (BoardState) level.getCondition();
        ArrayList cubicles = boardState.tileColumns.cubicles;
        ArrayList candidates = new ArrayList();
        Iterator it = cubicles.iterator();
        while (it.hasNext()) {
            MovableTargetCubicle cubicle = (MovableTargetCubicle) it.next();
            // First choice is a random cubicle that is on screen and not full.
            if (cubicle.isInView() && !cubicle.isFull()) {
                candidates.add(cubicle);
            }
        }
        MovableTargetCubicle target;
        if (candidates.size() > 0) {
            target = (MovableTargetCubicle) candidates.get(MathUtils.random(0, candidates.size() - 1));
        } else {
            // If no cubicle qualifies, this falls back to any cubicle that is not full. The
            // candidate list is still empty at this point, so it is reused.
            Iterator it2 = cubicles.iterator();
            while (it2.hasNext()) {
                MovableTargetCubicle cubicle = (MovableTargetCubicle) it2.next();
                if (!cubicle.isFull()) {
                    candidates.add(cubicle);
                }
            }
            if (candidates.size() > 0) {
                target = (MovableTargetCubicle) candidates.get(MathUtils.random(0, candidates.size() - 1));
            } else {
                target = null;
            }
        }
        if (target == null) {
            return false;
        }
        // Three tiles fill a cubicle, so a cubicle holding one tile needs two more.
        int missing = 3 - target.elements.size();
        // Returns true without using the booster.
        if (missing <= 0) {
            return true;
        }
        GameBoard gameData = this.board;
        List elements = gameData.animator.takeBasicTiles(target.type, missing);
        // If the board cannot give exactly the missing number of tiles, nothing moves and the
        // booster is not used, yet true is returned.
        if (elements == null || elements.size() != missing) {
            return true;
        }
        gameData.finished = true;
        gameData.filled = false;
        // Stage position of the target's centre, which is where each tile flies to.
        Vector2 localToStageCoordinates = target.localToStageCoordinates(new Vector2(target.getWidth() / 2.0f, target.getHeight() / 2.0f));
        Iterator it3 = elements.iterator();
        while (it3.hasNext()) {
            ElementActor element = (ElementActor) it3.next();
            // Each tile leaves the board and is re-added to the stage at its current stage
            // position. This lets it fly across layers without jumping.
            element.board.removeElement(element);
            element.toFront();
            Vector2 localToStageCoordinates2 = element.localToStageCoordinates(new Vector2());
            element.setPosition(localToStageCoordinates2.x, localToStageCoordinates2.y);
            level.getStage().addActor(element);
            // Shows the tile, fades it in and whitens it over 0.1 s, and pulses it to scale 1.2
            // and back. It then flies 0.3 s with its centre on the target centre, is handed to the
            // cubicle, and is detached.
            element.addAction(Actions.sequence(Actions.visible(true), Actions.parallel(Actions.alpha(1.0f, 0.1f), Actions.color(Color.WHITE, 0.1f)), Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)), Actions.moveToAligned(localToStageCoordinates.x, localToStageCoordinates.y, 1, 0.3f), Actions.run(new HintMoveAction(target, element)), Actions.removeActor()));
        }
        TileTouchHandler touchHandler = (TileTouchHandler) ((GameScreen) level.getCondition()).boardController;
        // The 1 s delay outlasts each tile's 0.6 s animation (0.1 + 0.2 + 0.3), so the cubicle is
        // finished only after every tile has landed.
        target.addAction(Actions.delay(1.0f, Actions.run(new HintFinishTask(this, touchHandler, target))));
        level.getRules().useBooster(BoosterType.boosterHint);
        return true;
    }
}
