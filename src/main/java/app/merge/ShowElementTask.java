/*
 * Runnable that, when run, asks its MergeContext to show the stored grid element. It passes the
 * fixed value 5 along with the element.
 */
package app.merge;

import app.ui.grid.GridActor;

public final class ShowElementTask implements Runnable {
    public final MergeContext owner;
    public final GridActor target;
    public ShowElementTask(final MergeContext owner, final GridActor target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void run() {
        final GridActor element = this.target;
        this.owner.showElement(5, element);
    }
}
