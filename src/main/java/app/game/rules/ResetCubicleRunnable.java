/*
 * Ends a hint pulse on one element: clears its moving flag, then calls removeElement on it.
 */
package app.game.rules;

import cn.lorrolix.triple.entity.ElementActor;

public final class ResetCubicleRunnable implements Runnable {
    public final ElementActor cubicle;

    public ResetCubicleRunnable(ElementActor a) {
        cubicle = a;
    }

    @Override
    public final void run() {
        cubicle.moving = false;
        cubicle.removeElement();
    }
}
