/*
 * Magnet view that loads the game/eleMagnet skeleton and loops its idle animation, with a 0.2
 * second default mix between animations.
 */
package app.element;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.triple.entity.ElementActor;

import app.spine.SpineAnimation;

/**
 * 磁铁.
 */
public final class MagnetElement extends AnimatedElementView {

    public MagnetElement(ElementActor elementActor) {
        super(elementActor);
    }

    @Override
    public void setupAnimation() {
        animation = new SpineAnimation("game/eleMagnet", GameHolder.get().skeletonRenderer, 0);
        animation.stateData.setDefaultMix(0.2f);
        animation.setAnimation("idle", true);
    }
}
