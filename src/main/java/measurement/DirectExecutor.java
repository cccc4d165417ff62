/*
 * Runs each submitted task at once, on the calling thread.
 */
package measurement;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable r) {
        r.run();
    }
}
