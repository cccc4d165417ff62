/*
 * Handles a click on a storage slot by moving its tile onto a random empty board cell. On success
 * it removes the tile's code from the saved storage list, spawns the tile, and refreshes both the
 * dialog and the merge context's storage view. Otherwise it shows a no-space tip above the slot.
 */
package app.help;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

import app.catalog.Tile;
import app.core.AudioPlayer;
import app.merge.MergeContext;
import app.merge.MergeRoom;
import app.merge2.MergeProgress;
import app.ui.grid.GridActor;
import widget.TipPopup;

public final class StorageItemClickListener extends ClickListener {
    public final StorageDialog.StorageItem item;

    public StorageItemClickListener(StorageDialog.StorageItem item) {
        this.item = item;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Empty slots return before the click sound plays.
        if (null == item.item) {
            return;
        }
        AudioPlayer.playSound("common/sound.button.click");
        StorageDialog parent = item.getOuter();
        MergeContext root = parent.parent;
        MergeRoom game = root.room;
        GridActor placed = null;
        if (game.mergeHelper.hasEmptyCell()) {
            Tile it = item.item;
            String code = it.code;
            GridPoint2 gridPoint2 = game.mergeHelper.randomEmptyCell();
            if (gridPoint2 != null) {
                MergeProgress progress = MergeProgress.getInstance();
                ArrayList<String> storedElements = progress.getFinishedGroups();
                // Removes only the first matching code, so duplicates stay in storage; the list is
                // saved before the tile is spawned.
                storedElements.remove(code);
                progress.saveStorageElements(storedElements);
                placed = root.board.spawnItem(gridPoint2.x, gridPoint2.y, it);
            }
        }
        // Still null when the board has no empty cell or no cell could be picked; the tip is
        // anchored at the slot's top center.
        if (null == placed) {
            Vector2 stagePos = item.localToStageCoordinates(new Vector2(item.getWidth() / 2, item.getHeight()));
            TipPopup.show("Has not space!", stagePos.x, stagePos.y, 2, root.stage);
        } else {
            parent.refreshItems();
            root.refreshStorage();
        }
    }
}
