/*
 * Gives a board element drawn by a BalloonElement view that plays a one-shot touch animation and
 * then loops idle.
 */
package app.game.element;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementInfo;
import app.element.AnimatedElementView;
import app.element.BalloonElement;

public final class PlainTouchElement extends ElementActor {
    
    public PlainTouchElement (final ElementInfo info) {
        super(info);
    }
    
    @Override public final void initDrawer () {
        // onTouched casts the drawer to BalloonElement, so this drawer type must stay the same.
        drawer = new BalloonElement(this);
    }
    
    @Override public final void onTouched () {
        // Touch plays once without looping, then idle is queued to follow.
        AnimatedElementView view = (BalloonElement)drawer;
        view.animation.setAnimation("touch", false);
        view.animation.addAnimation("idle");
    }
}
