/*
 * Runs each task synchronously on the calling thread, whatever mode it was built with, so
 * exceptions thrown by the task reach the caller of execute.
 */
package measurement;

import java.util.concurrent.Executor;

public final class ImmediateExecutor implements Executor {
    public final int mode;

    public ImmediateExecutor(int m) {
        mode = m;
    }

    @Override
    public void execute(Runnable r) {
        switch (mode) {
            case 0:
                r.run();
                break;
            default:
                r.run();
        }
    }

}
