/*
 * Draws one frame strip per rocket in the level data. Each strip is as wide as the group and 50
 * high, and strips are spaced 160 apart up the group.
 */
package board;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.board.BaseBoardGroup;
import app.core.ActorUtils;
import app.game.state.GameLevelHost;

public final class BoardRowBackground extends BaseBoardGroup {

    public BoardRowBackground(GameLevelHost level) {
        super(level);
    }

    @Override
    public final void initUI() {
        for (int i = 0; i < this.level.levelData.rocketCount; i++) {
            Actor imageOf = ActorUtils.imageOf("triple/frameB");
            imageOf.setSize(getWidth(), 50.0f);
            imageOf.setPosition((getWidth() / 2.0f) - (imageOf.getWidth() / 2.0f), ((float) i) * 160.0f);
            // Each strip sits 35 below its slot, so strip 0 is at y -35 and strip 2 is at 320 - 35
            // = 285.
            imageOf.setY(imageOf.getY() - 35.0f);
            addActor(imageOf);
        }
    }
}
