package app.board;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.game.state.GameBoard;
import app.game.state.GameLevelHost;

/**
 * The type Base board group.
 */
public abstract class BaseBoardGroup extends Group {
    public final GameBoard level;

    /**
     * Instantiates a new Base board group.
     *
     * @param game_obj the game obj
     */
    public BaseBoardGroup(GameLevelHost game_obj) {
        this.level = game_obj.getGameData();
        // Uses the same rows by 230 and columns by 160 size as the other board layers so they line
        // up.
        this.setSize((float) this.level.rows * 230.0F, (float) this.level.columns * 160.0F);
        this.setTransform(false);
        this.setTouchable(Touchable.disabled);
        // initUI is called from this constructor, so subclass fields are not yet set when it runs;
        // it may only use level.
        this.initUI();
    }

    /**
     * Init ui.
     */
    public abstract void initUI();
}
