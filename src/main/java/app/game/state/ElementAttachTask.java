/*
 * Runnable that sets the given sprite as the cubicle's overlay and then unlocks the cubicle, so
 * the lock lifts only after the overlay is in place.
 */
package app.game.state;

import app.cubicle.Cubicle;

public final class ElementAttachTask implements Runnable {
    public final Cubicle element;
    public final Sprite target;

    public ElementAttachTask(Cubicle element, Sprite target) {
        this.element = element;
        this.target = target;
    }

    @Override
    public final void run() {
        this.element.setOverlay(this.target);
        this.element.locked = false;
    }
}
