/*
 * Runs after a merge to find the first producer group that has just been completed: every point of
 * the group has a lock whose tileId matches the element standing there, and the group's name is
 * not yet in multiCellElements. That group is recorded in multiCellElements and its result tile is
 * worked out. A multi-cell group has its elements replaced by one new item at the group origin,
 * shown with a cloud effect. A landmark dialog then opens after 0.2 seconds. If no group or result
 * tile is found, onComplete runs directly; otherwise it runs when the dialog closes. onComplete
 * refreshes hints and, once every producer group is recorded, marks the level finished, saves, and
 * shows the island-finished dialog.
 */
package game.merge;

import app.core.StageActors;
import app.help.IslandFinishedDialog;
import app.merge.MergeContext;
import app.merge.MergeRoom;
import app.merge.RefreshTask;
import app.merge2.MergeProgress;
import app.player.SaveManager;
import cn.lorrolix.frame.data.fields.IntField;
import cn.lorrolix.merge.entity.GridType;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import java.util.ArrayList;
import java.util.Map;
import merge.level.LevelFieldSet;
import merge.level.MergeItemData;
import app.catalog.Tile;
import app.ui.grid.TargetTile;
import app.ui.grid.GridActor;
import placement.MapSearch;

 public final class ElementMergeRunnable implements Runnable {
    public final PlacementChecker context;

    public ElementMergeRunnable(PlacementChecker context) {
        this.context = context;
    }

    public final void run() {
        // Deferred last step, so the level-completion check only sees multiCellElements after the
        // current group has been recorded.
        Runnable onComplete = new Runnable() {
            public final void run() {

                ElementMergeRunnable.this.context.gameContext.board.refreshHints();

                MergeContext context = ElementMergeRunnable.this.context.gameContext;

                MergeRoom room = context.room;
                MergeRoom map = room.mergeHelper.map;
                // Starts true, so an empty producerMap counts as every group done; the loop clears
                // it at the first group whose name is not yet in multiCellElements.
                boolean allLocksOpened = true;
                Map<String, MergeItemData> producersx = map.producerMap;

                for (MergeItemData item : producersx.values()) {
                    String name = item.name;
                    if (!map.multiCellElements.contains(name)) {
                        allLocksOpened = false;
                        break;
                    }
                }
                if (allLocksOpened) {
                    // The enabled flag makes the finishing steps run only once per room; later
                    // calls that still see every group done do nothing.
                    if (!((LevelFieldSet) room.playerData.roomData).enabled.get()) {
                        ((LevelFieldSet) room.playerData.roomData).enabled.set(true);
                        ((LevelFieldSet) room.playerData.roomData).timestamp.set(System.currentTimeMillis());
                        // The room's level index is stored both as produceSeq and as finishedRoom
                        // before progress is saved.
                        int levelIndex = room.levelIndex;
                        ((IntField) room.playerData.produceSeq).set(levelIndex);
                        ((IntField) room.playerData.finishedRoom).set(levelIndex).flush();
                        // 保存进度
                        MergeProgress.getInstance().getClass();
                        // Board progress is saved for the room and then the whole save is written,
                        // so the stored state already includes the finish when the dialog appears.
                        MergeProgress.saveMergeProgress2(room);
                        SaveManager.save();

                        // The context is refreshed before the dialog is built, and a RefreshTask
                        // runs again when the dialog is closed.
                        context.refresh();

                        ((IslandFinishedDialog) new IslandFinishedDialog(levelIndex)
                                .build(context.stage))
                                .setCloseCallback(
                                        new RefreshTask(context));
                    }
                }
            }
        };

        // Holds the first producer group found resolved and not yet recorded, or null if there is
        // none.
        MergeItemData incompleteProducer = null;
        MergeRoom room = context.mapData;
        MergeRoom map = room.mergeHelper.map;
        Map<String, MergeItemData> producersx = map.producerMap;
        // A null producerMap skips the search, and onComplete then runs straight away.
        if (producersx != null) {
            for (String producerName : producersx.keySet()) {
                MergeItemData checker = map.producerMap.get(producerName);
                MapSearch mapSearch = map.mergeHelper;
                mapSearch.getClass();
                // A group is resolved only if each of its points has a lock and an element whose
                // tile code equals that lock's tileId. A point without a lock or without an
                // element fails the whole group. Example: points (1,1) and (1,2) with locks "A"
                // and "B" pass only when A and B stand there; an empty (1,2) breaks out with
                // resolved false.
                boolean resolved = true;
                for (GridPoint2 point : checker.points) {
                    int x = point.x;
                    int y = point.y;
                    MergeRoom room2 = mapSearch.map;
                    TargetTile lock = room2.findLock(x, y);
                    boolean locked;
                    if (lock == null) {
                        locked = false;
                    } else {
                        GridActor e = room2.findElement(point.x, point.y);
                        locked = e != null && e.tile.code.equals(lock.tileId);
                    }
                    if (!locked) {
                        resolved = false;
                        break;
                    }
                }
                // 所有格子都已放上对应元素且尚未处理过的组
                if (resolved && !map.multiCellElements.contains(checker.name)) {
                    incompleteProducer = checker;
                    break;
                }
            }
        }
        if (incompleteProducer != null) {
            boolean isMultiCell = false;
            Tile targetElement = null;
            // The result of a multi-cell group is the first tile in the catalog types of the first
            // element found on the group's points whose canBeMerged is false.
            if (incompleteProducer.points.size() > 1) {
                // 确定多格元素类型
                isMultiCell = true;
                MapSearch mapSearch = room.mergeHelper;
                mapSearch.getClass();
                Tile ie = null;
                for (GridPoint2 p : incompleteProducer.points) {
                    int x = p.x;
                    int y = p.y;
                    GridActor e = mapSearch.map.findElement(x, y);
                    if (e != null) {
                        ie = e.tile;
                        break;
                    }
                }
                // If no point holds an element, or no catalog type is unmergeable, targetElement
                // stays null and onComplete runs without a dialog.
                if (ie != null) {
                    for (Tile e : ie.catalogInfo.types) {
                        if (!e.canBeMerged) {
                            targetElement = e;
                            break;
                        }
                    }
                }
            } else {
                // 确定单格元素类型
                GridPoint2 origin = incompleteProducer.origin;
                // For a single-cell group the result is the element already standing at the
                // origin; it is not removed or respawned, and only the dialog is shown.
                GridActor elementActor = room.findElement(origin.x, origin.y);
                if (elementActor != null)
                    targetElement = elementActor.tile;
            }
            if (targetElement != null) {
                // 将生产器类型添加到多格元素列表，以免后续重复处理
                String name = incompleteProducer.name;
                ArrayList<String> multiCellElements = room.multiCellElements;
                // The name is recorded before any animation, so a later run of this check skips
                // this group, because the search ignores names already in the list.
                if (!multiCellElements.contains(name)) {
                    multiCellElements.add(name);
                }
                MergeContext context = this.context.gameContext;
                if (isMultiCell) {
                    // Every element on the group's points is removed first, so the single item
                    // spawned at the origin does not overlap them.
                    for (GridPoint2 point : incompleteProducer.points) {
                        GridActor elementActor = room.findElement(point.x, point.y);
                        if (elementActor != null)
                            elementActor.removeFromBoard();
                    }
                    GridActor e = context.board.spawnItem(incompleteProducer.origin.x,
                            incompleteProducer.origin.y,
                            targetElement);
                    GridType gt = GridType.getGridType(targetElement.gridType);
                    // The effect has scale 1 for the plain grid type and 4 for any other grid
                    // type, and is placed at the item's centre plus that grid type's offsets.
                    float s = 1.0f;
                    if (gt != GridType.grid)
                        s = 4.0f;
                    // The item's local centre is converted to stage coordinates so the stage-level
                    // effect lines up with it.
                    Vector2 position = e.localToStageCoordinates(
                            new Vector2(e.getWidth() / 2, e.getHeight() / 2));
                    StageActors.addButtonAt("merge/cloud", s, "merge", position.x + gt.offsetX,
                            position.y + gt.offsetY,
                            context.stage);
                }
                // The dialog opens 0.2 seconds later through the board's action queue, and
                // onComplete becomes its close callback, so the completion check waits until the
                // dialog is closed.
                context.board.addAction(Actions.delay(0.2f,
                        Actions.run(
                                new BuildAndOpenRunnable(this.context, targetElement, onComplete))));
            } else {
                onComplete.run();
            }
        } else {
            onComplete.run();
        }
    }
}
