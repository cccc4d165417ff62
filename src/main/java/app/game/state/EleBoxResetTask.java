/*
 * Runnable that detaches the box from its element and marks the element's model as filled;
 * box.element must be non-null when it runs.
 */
package app.game.state;

import cn.lorrolix.triple.entity.ElementActor;

public final class EleBoxResetTask implements Runnable {
    public final EleBox box;

    public EleBoxResetTask(EleBox box) {
        this.box = box;
    }

    @Override
    public final void run() {
        ElementActor element = this.box.element;
        element.box = null;
        element.model.filled = true;
    }
}
