package app.game.element;

import app.element.AnimatedElementView;

/** Plays the egg's explode2 animation, then returns to idle */
public final class EggExplodeTask implements Runnable {
    
    public final EggElement egg;
    public EggExplodeTask (final EggElement egg) { this.egg = egg; }
    
    @Override public final void run () {
        // Requires the egg's drawer to be an app.element.EggElement drawer, as EggElement.initDrawer sets it.
        AnimatedElementView view = (app.element.EggElement)egg.drawer;
        view.animation.setAnimation("explode2", false);
        // After explode2 it returns to "idle", not "idle2", for any egg level.
        view.animation.addAnimation("idle");
    }
}
