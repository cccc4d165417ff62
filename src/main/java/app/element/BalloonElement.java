/*
 * Balloon view that loads the game/eleBalloon skeleton and loops its idle animation, with a 0.2
 * second default mix between animations.
 */
package app.element;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.triple.entity.ElementActor;

import app.spine.SpineAnimation;

/**
 * 气球.
 */
public final class BalloonElement extends AnimatedElementView {

    public BalloonElement(ElementActor elementActor) {
        super(elementActor);
    }

    @Override
    public void setupAnimation() {
        animation = new SpineAnimation("game/eleBalloon", GameHolder.get().skeletonRenderer, 0);
        animation.stateData.setDefaultMix(0.2f);
        animation.setAnimation("idle", true);
    }
}
