package app.game.element;

import app.element.AnimatedElementView;
import elementview.EggView;

/** Plays the egg's explode2 animation, then returns to idle */
public final class EggExplodeTask implements Runnable {
    
    public final EggElement egg;
    public EggExplodeTask (final EggElement egg) { this.egg = egg; }
    
    @Override public final void run () {
        // Requires the egg's drawer to be an EggView, as EggElement.initDrawer sets it.
        AnimatedElementView view = (EggView)egg.drawer;
        view.animation.playAnimation("explode2", false);
        // After explode2 it returns to "idle", not "idle2", for any egg level.
        view.animation.setIdleAnimation("idle");
    }
}
