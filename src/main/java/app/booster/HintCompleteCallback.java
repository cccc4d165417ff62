/*
 * Runnable that sets the owner's board filled flag back to true and then runs the optional
 * follow-up callback, skipping it when it is null.
 */
package app.booster;

public final class HintCompleteCallback implements Runnable {
    public final HintController owner;
    public final Runnable callback;

    public HintCompleteCallback(HintController owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        owner.board.filled = true;
        if(callback != null){
            callback.run();
        }
    }
}
