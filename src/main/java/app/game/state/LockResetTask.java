/*
 * Runnable that clears the lock reference on the element linked to a LockBox; the element must be
 * set.
 */
package app.game.state;

public final class LockResetTask implements Runnable {
    public final LockBox lockBox;

    public LockResetTask(LockBox lockBox) {
        this.lockBox = lockBox;
    }

    @Override
    public final void run() {
        this.lockBox.element.lock = null;
    }
}
