/*
 * Runnable that hands one flown tile to its target cubicle through onTapped, at the end of the
 * tile's hint animation.
 */
package board;

import cn.lorrolix.triple.entity.ElementActor;

import app.cubicle.MovableTargetCubicle;

public final class HintMoveAction implements Runnable {

    public final MovableTargetCubicle cubicle;

    public final ElementActor element;

    public HintMoveAction(MovableTargetCubicle cubicle, ElementActor element) {
        this.cubicle = cubicle;
        this.element = element;
    }

    @Override
    public final void run() {
        this.cubicle.onTapped(this.element);
    }
}
