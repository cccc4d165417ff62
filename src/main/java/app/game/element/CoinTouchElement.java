/*
 * Gives a board element drawn by a BombElement view that plays a one-shot touch animation and then
 * loops idle.
 */
package app.game.element;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementInfo;
import app.element.AnimatedElementView;
import app.element.BombElement;

public final class CoinTouchElement extends ElementActor {
    
    public CoinTouchElement (final ElementInfo info) {
        super(info);
    }
    
    @Override public final void initDrawer () {
        // onTouched casts the drawer to BombElement, so this drawer type must stay the same.
        drawer = new BombElement(this);
    }
    
    @Override public final void onTouched () {
        // The touch animation plays once without looping, and idle is queued after it.
        AnimatedElementView view = (BombElement)drawer;
        view.animation.setAnimation("touch", false);
        view.animation.addAnimation("idle");
    }
}
