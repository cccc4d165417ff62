/*
 * Egg view whose Spine skin and looping animation come from the logical egg element: a non-empty
 * eggLabel selects the skin, and state 0 plays idle2 instead of idle.
 */
package app.element;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.triple.entity.ElementActor;

import app.spine.SpineAnimation;

/**
 * 蛋.
 */
public final class EggElement extends AnimatedElementView {

    public app.game.element.EggElement egg;

    public EggElement(ElementActor elementActor) {
        super(elementActor);
    }

    @Override
    public void setupAnimation() {
        // Runs inside the superclass constructor; egg has no initializer, so this value is not
        // overwritten afterwards.
        egg = (app.game.element.EggElement) element;

        animation = new SpineAnimation("game/eleEgg", GameHolder.get().skeletonRenderer, 0);
        animation.stateData.setDefaultMix(0.2f);
        String skin = egg.eggLabel;
        if (skin != null && !"".equals(skin)) {
            animation.skeleton.setSkin(skin);
            // Applies the new skin's attachments at once.
            animation.skeleton.setSlotsToSetupPose();
        }
        String animName = egg.state == 0 ? "idle2" : "idle";
        animation.setAnimation(animName, true);
    }
}
