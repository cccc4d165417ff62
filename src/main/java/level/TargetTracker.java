package level;

import app.cubicle.StaticTargetCubicle;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;

import cn.lorrolix.triple.entity.ElementCubicleInfo;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

/**
 * The row of static targets under the board, as many as the level's staticTargetCount; each takes
 * the type of the first tile dropped into it.
 */
public final class TargetTracker extends Group {

    public final GameLevelHost level;

    public final GameBoard board;

    public final ArrayList<StaticTargetCubicle> cubicles = new ArrayList<StaticTargetCubicle>();

    public TargetTracker(GameLevelHost level) {
        this.level = level;
        this.board = level.getGameData();
        // One cubicle per board column, 230 wide; with 4 columns the row is 920 by 160.
        int count = this.board.levelData.columnCount;
        setSize(230.0f * count, 160.0f);
        for (int i = 0; i < count; i++) {
            StaticTargetCubicle cubicle = new StaticTargetCubicle(new ElementCubicleInfo());
            cubicle.index = i;
            // The index is set before updateName, so the name is refreshed with it.
            cubicle.updateName();
            cubicle.screen = this.level;
            cubicle.setPosition(230.0f * i, 0.0f);
            this.cubicles.add(cubicle);
            addActor(cubicle);
        }
        // This group draws without its own rotation or scale transform.
        setTransform(false);
    }
}
