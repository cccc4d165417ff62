/*
 * Runnable that opens a NewLandmarkDialog for a tile on the merge context's stage and gives it the
 * callback to run when the dialog closes. ElementMergeRunnable schedules it after a short delay.
 */
package game.merge;

import app.help.NewLandmarkDialog;
import app.merge.MergeContext;
import app.catalog.Tile;

 public final class BuildAndOpenRunnable implements Runnable {
    public final PlacementChecker context;
    public final Tile element;
    public final Runnable callback;

    public BuildAndOpenRunnable(PlacementChecker context, Tile element, Runnable callback) {
        this.context = context;
        this.element = element;
        this.callback = callback;
    }

    public final void run() {
        PlacementChecker checker = context;
        checker.getClass();
        MergeContext context = checker.gameContext;
        ((NewLandmarkDialog) new NewLandmarkDialog(context, element).build(context.stage)).setCloseCallback(
                callback);
    }
}
