/*
 * Builds a non-interactive layer of arrow animations, one left/right pair for each key in the
 * level's counts map. The layer is rows * 230 wide and columns * 160 tall, and each key also sets
 * the pair's vertical position. Every pair is stored in arrowPairs under its key, so removeArrow
 * can later take both actors off the stage and drop the entry.
 */
package app.board;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.HashMap;
import java.util.Map;

import app.game.state.GameBoard;
import app.game.state.GameLevelHost;

import app.widgets.SpineActor;

/**
 * The type Arrow layer.
 */
public final class ArrowLayer extends Group {
    /**
     * Raw map from the Integer key of the counts map to its ArrowPair. The constructor fills it
     * and removeArrow empties it.
     */
    public final HashMap arrowPairs = new HashMap();

    /**
     * The type Arrow pair.
     */
    public final class ArrowPair {
         public final SpineActor left;
         public final SpineActor right;

        /**
         * Instantiates a new Arrow pair.
         *
         * @param l the l
         * @param r the r
         */
        public ArrowPair(SpineActor l, SpineActor r) {
            this.left = l;
            this.right = r;
        }
    }


    /**
     * Instantiates a new Arrow layer.
     *
     * @param game_obj the game obj
     */
    public ArrowLayer(GameLevelHost game_obj) {
        GameBoard local_game = game_obj.getGameData();
        this.setSize((float) local_game.rows * 230.0F, (float) local_game.columns * 160.0F);
        this.setTransform(false);
        this.setTouchable(Touchable.disabled);
        Map<Integer, Integer> arrow_map = local_game.levelData.counts;
        // 添加箭头 (若存在)
        if (arrow_map != null) {
            for (Integer row : arrow_map.keySet()) {
                // Unboxes the map value, so a null direction would throw here.
                int arrowDirection = arrow_map.get(row);
                // 实例化左右箭头
                SpineActor leftArrow = new SpineActor("game/arrow");
                SpineActor rightArrow = new SpineActor("game/arrow");

                // 方向为 1 时向右, 否则向左
                if (arrowDirection == 1) {
                    leftArrow.setAnimation("right", true);
                    rightArrow.setAnimation("right", true);
                } else {
                    leftArrow.setAnimation("left", true);
                    rightArrow.setAnimation("left", true);
                }
                // 计算箭头位置

                float rightX = this.getWidth() - 10F;
                // Example: with 4 rows the width is 920, so the right arrow sits at x = 910; key 2
                // gives posY = 50 + 320 = 370.
                float posY = 50F + 160F * (float) row;
                leftArrow.setPosition(10F, posY);
                rightArrow.setPosition(rightX, posY);

                this.addActor(leftArrow);
                this.addActor(rightArrow);

                // 将箭头对保存到map中
                ArrowPair arrowPair = new ArrowPair(leftArrow, rightArrow);
                this.arrowPairs.put(row, arrowPair);
            }
        }
    }


    /**
     * Remove arrow.
     *
     * @param row the row
     */
    public final void removeArrow(Integer row) {
        Map map = this.arrowPairs;
        // A key with no pair gives null, and nothing is taken off the stage.
        ArrowPair pair = (ArrowPair) map.get(row);
        if (pair != null) {
            pair.left.remove();
            pair.right.remove();
        }

        // Runs even when no pair was found, so calling this twice for the same key does no harm.
        map.remove(row);
    }
}
