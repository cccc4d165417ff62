/*
 * Runnable that tells the current screen to quit merge mode. The screen must be a MainScreen, or
 * the cast throws.
 */
package app.merge;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.MainScreen;

public final class QuitMergeTask implements Runnable {
    @Override
    public final void run() {
        ((MainScreen) GameHolder.get().getCurrScreen()).quitMerge();
    }
}
