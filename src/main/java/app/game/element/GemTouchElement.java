/*
 * Gives a board element drawn by a ClockElement view that plays a one-shot touch animation and
 * then loops idle.
 */
package app.game.element;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementInfo;
import app.element.AnimatedElementView;
import app.element.ClockElement;

public final class GemTouchElement extends ElementActor {
    
    public GemTouchElement (final ElementInfo info) {
        super(info);
    }
    
    @Override public final void initDrawer () {
        // onTouched casts the drawer to ClockElement, so this drawer type must stay the same.
        drawer = new ClockElement(this);
    }
    
    @Override public final void onTouched () {
        // Touch plays once without looping, and idle is queued after it.
        AnimatedElementView view = (ClockElement)drawer;
        view.animation.setAnimation("touch", false);
        view.animation.addAnimation("idle");
    }
}
