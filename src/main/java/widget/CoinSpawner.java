/*
 * Animates count coin actors flying from startPosition to targetPosition. start places the coins
 * from createCoin around the start point on the spawner's parent, waits initialDelay, then
 * launches them one by one, staggered by staggerDelay. Each arrival plays a sound, notifies
 * listener and removes the coin, and the last arrival removes the spawner and runs onFinished.
 * startPosition, targetPosition and a parent must be set before start.
 */
package widget;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

import app.core.ActorUtils;
import app.core.AudioPlayer;

/**
 * Subclasses supply only createCoin. The spawner itself draws nothing, but it must stay on stage
 * so that its delayed action runs.
 */
public abstract class CoinSpawner extends Actor {


    //金币数量
    public final int count;
    //开始移动前的延迟
    public final float initialDelay = 0.3F;

    //运动时间
    public float moveDuration = 0.6F;

    //交错延迟时间
    public float staggerDelay = 0.2F;

    //生成位置范围
    public float spreadRadius = 10.0f;

    //起点
    public Vector2 startPosition;

    //目标位置
    public Vector2 targetPosition;

    public Runnable onFinished;
    public CoinListener listener;

    public CoinSpawner(int count) {
        this.count = count;
    }


    /**
     * Moves the coin so its center lands on the target with exp5 easing; subclasses may override
     * this to change the motion.
     */
    public Action createMoveAction(Vector2 target, float duration) {
        return Actions.moveToAligned(target.x, target.y, Align.center, duration, Interpolation.exp5);
    }


    public abstract Actor createCoin();

    public final void start() {
        final List<Actor> coins = new ArrayList<Actor>();

        // 创建金币并随机初始位置
        int index = 0;
        while (index < this.count) {
            Actor coin = createCoin();
            ActorUtils.centerOrigin(coin);
            // Offsets fall within plus or minus spreadRadius on each axis, so with radius 10 each
            // coin's center lies in a 20 by 20 square around startPosition.
            float offsetX = MathUtils.random(-this.spreadRadius, this.spreadRadius);
            float offsetY = MathUtils.random(-this.spreadRadius, this.spreadRadius);
            coin.setPosition(this.startPosition.x + offsetX, this.startPosition.y + offsetY, Align.center);
            // Coins go on the parent rather than on the spawner, so their own actions keep running
            // after the spawner removes itself.
            Group parent = this.getParent();
            parent.addActor(coin);
            coins.add(coin);
            ++index;
        }
        // 使用交错延迟动画
        this.addAction(Actions.sequence(Actions.delay(this.initialDelay), Actions
                .run(new Runnable() {
                    public void run() {
                        // 交错动画
                        int index = 0;
                        while (index < CoinSpawner.this.count) {
                            final int coinIndex = index;
                            // Coins leave in reverse creation order. With 3 coins, the last one
                            // created flies at once and the others follow at 0.2 and 0.4 seconds.
                            // Each flight takes 0.6 seconds, so the final landing comes 1.0 s
                            // after this runs, or 1.3 s after start.
                            final Actor coin = coins.get(CoinSpawner.this.count - 1 - index);
                            Action moveAction = createMoveAction(targetPosition, moveDuration);

                            coin.addAction(Actions.sequence(Actions.delay((float) index * staggerDelay), moveAction, Actions
                                    .run(new Runnable() {
                                        public void run() {
                                            AudioPlayer.playSound("common/sound.coin");
                                            if (listener != null) {
                                                // coinIndex is the launch order, not the creation
                                                // order.
                                                listener.onCoinCollected(coinIndex);
                                            }

                                            coin.remove();
                                            // 最后一枚金币执行回调
                                            if (coinIndex == count - 1) {
                                                remove();
                                                if (onFinished != null) {
                                                    onFinished.run();
                                                }
                                            }
                                        }
                                    })));
                            ++index;
                        }
                    }
                })));
    }

    /**
     * Called once per coin as it lands, with its launch order from 0 to count - 1.
     */
    public interface CoinListener {
        void onCoinCollected(int index);
    }

    /**
     * Splits a reward into the amounts of its flying icons: one icon per unit up to 10, else 10
     * icons with the remainder on the last one.
     */
    public static java.util.ArrayList<Integer> split(int total) {
        java.util.ArrayList<Integer> amounts = new java.util.ArrayList<>();
        // Example: 25 gives 10 icons, nine of 25 / 10 = 2 and a last one of 25 - 2 * 9 = 7. 3
        // gives three icons of 1, and 0 gives a single 0 because at least one icon is kept.
        int icons = Math.max(1, Math.min(total, 10));
        for (int i = 0; i < icons; i++) {
            amounts.add(i < icons - 1 ? total / icons : total - total / icons * (icons - 1));
        }
        return amounts;
    }
}
