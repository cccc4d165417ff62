/*
 * Bomb view that loads the game/eleBomb skeleton, sets a 0.2 second default crossfade between
 * animations and starts the idle animation looping.
 */
package app.element;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.triple.entity.ElementActor;

import app.spine.SpineAnimation;

/**
 * 炸弹.
 */
public final class BombElement extends AnimatedElementView {

    /**
     * 创建炸弹元素.
     *
     * @param elementActor 元素信息
     */
    public BombElement(ElementActor elementActor) {
        super(elementActor);
    }

    /**
     * 设置动画.
     */
    @Override
    public void setupAnimation() {
        animation = new SpineAnimation("game/eleBomb", GameHolder.get().skeletonRenderer, 0);
        animation.stateData.setDefaultMix(0.2f);
        animation.setAnimation("idle", true);
    }
}
