/*
 * Finds a group of board elements to hint at, flashes and pulses each one, and after a fixed delay
 * hands the same list to ShowHintTask, which shows it on the hint panel. The board's filled flag
 * is cleared while the hint plays. The hint booster is consumed only when a group was found.
 */
package app.booster;

import cn.lorrolix.entities.BoosterType;

import cn.lorrolix.triple.entity.ElementActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.List;

import app.game.state.GameBoard;
import app.game.state.GameLevelHost;

public class HintController {
    public final GameLevelHost stage;
    public final GameBoard board;

    public HintController(GameLevelHost stage) {
        this.stage = stage;
        this.board = stage.getGameData();
    }

    public boolean showHint() {

        GameBoard gameData = this.board;
        List<ElementActor> list = gameData.animator.findHintGroup();
        // A null result from findHintGroup counts as empty, so showHint returns false without
        // touching the board or consuming the booster.
        final int N = list != null ? list.size() : 0;
        if (N > 0) {
            gameData.filled = false;
            for (int i = 0; i < list.size(); i++) {
                ElementActor item = list.get(i);
                item.toFront();
                // Each item becomes visible, then fades to full alpha and white tint in 0.1s, then
                // scales to 1.2x and back twice, which takes 0.5s in all.
                item.addAction(Actions.sequence(Actions.visible(true),
                        Actions.parallel(Actions.alpha(1, 0.1f),
                                Actions.color(Color.WHITE, 0.1f)),
                        Actions.repeat(2, Actions.sequence(
                                Actions.scaleTo(1.2f, 1.2f, 0.1f),
                                Actions.scaleTo(1, 1, 0.1f)))));
            }
            GameLevelHost stage = this.stage;
            stage.getStage().addAction(Actions.delay(0.8f,
                    Actions.run(new ShowHintTask(this, list))));
            stage.getRules().useBooster(BoosterType.boosterHint);
            return true;
        }
        return false;
    }

}
