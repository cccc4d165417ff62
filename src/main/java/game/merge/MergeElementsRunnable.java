/*
 * Carries out the merge of two grid cells. Both source actors are removed, the merged tile is
 * spawned on the second cell, and every element orthogonally next to it is released. The other
 * cloud elements of any cloud group among those neighbours are released with them, and a cloud
 * effect is shown. The producer whose catalog matches the first tile's group is then credited with
 * twice that tile's grade, and it is upgraded to the next sibling once its progress reaches the
 * threshold. Finally, if a room reward entry matches the new tile's code, a randomly picked reward
 * tile is spawned on the first cell.
 */
package game.merge;

import app.core.AudioPlayer;
import app.core.GameLog;
import app.core.StageActors;
import app.core.StringUtils;
import app.merge.MergeContext;
import app.merge.MergeRoom;
import app.ui.merge.Producer;
import app.widgets.NinePatchProgressBar;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import app.effects.FlyEffectUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import merge.MergeBoard;
import merge.ProducerBoard;
import merge.level.MergeItemData;
import app.catalog.ProducerCatalogInfo;
import app.catalog.ProducerInfo;
import app.catalog.Tile;
import app.catalog.RewardInfo;
import app.ui.grid.GridActor;
import app.ui.grid.CloudElement;
import placement.MapSearch;

 public final class MergeElementsRunnable implements Runnable {
    public final PlacementChecker context;
    public final GridActor firstCell;
    public final GridActor secondCell;
    public final Tile newElement;

    public MergeElementsRunnable(PlacementChecker context, GridActor firstCell, GridActor secondCell, Tile newElement) {
        this.context = context;
        this.firstCell = firstCell;
        this.secondCell = secondCell;
        this.newElement = newElement;
    }

    public final void run() {
        // Both cells are removed before spawning, which frees the second cell for the merged item;
        // their gridX and gridY are still read later from the removed actors.
        firstCell.removeFromBoard();
        secondCell.removeFromBoard();

        PlacementChecker checker = context;
        MergeBoard grid = checker.gameContext.board;
        // 在母区域生成合成后的新元素
        GridActor element = grid.spawnItem(secondCell.gridX, secondCell.gridY, newElement);
        MergeRoom data = checker.mapData;
        MapSearch mr = data.mergeHelper;
        mr.getClass();
        ArrayList<GridActor> edgeActors = new ArrayList<>();
        MergeRoom data2 = mr.map;
        // Only the four orthogonal neighbours qualify, and the item itself and diagonals are
        // excluded. Example: a new item at (3,4) collects actors at (3,3), (3,5), (2,4) and (4,4).
        for (GridActor item : data2.elements) {
            // 检查格子是否在十字方向上
            boolean isCross = false;
            if (item.gridX == element.gridX && (Math.abs(item.gridY - element.gridY) == 1)
                    || item.gridY == element.gridY && (Math.abs(item.gridX - element.gridX) == 1)) {
                isCross = true;
            }
            if (isCross)
                edgeActors.add(item);
        }

        // 相邻的组元素所在组的其他格子也一并加入
        if (!edgeActors.isEmpty()) {
            // A copy is iterated because edgeActors grows inside the loop, and changing the
            // ArrayList being iterated would throw ConcurrentModificationException.
            ArrayList<GridActor> list = new ArrayList<>(edgeActors);
            for (GridActor ne : list) {
                if (ne instanceof CloudElement) {
                    int cellX = ne.gridX;
                    int cellY = ne.gridY;
                    MergeRoom room = data2;
                    // A cloud's group name comes from the level data "groups" value at its cell.
                    // Each cloud element on that group's points is added, and the contains check
                    // prevents duplicates.
                    String groupName = room.levelData.getValue(cellX, cellY, "groups");
                    if (StringUtils.isNotEmpty(groupName)) {
                        MergeItemData item = room.producerMap.get(groupName);
                        if (item != null) {
                            for (GridPoint2 p : item.points) {
                                GridActor e = room.findElement(p.x, p.y);
                                if (e instanceof CloudElement && !edgeActors.contains(e)) {
                                    edgeActors.add(e);
                                }
                            }
                        }
                    }
                }
            }
        }
        // onReleased is called once per collected actor, including neighbours that are not cloud
        // elements.
        if (edgeActors.size() > 0) {
            for (GridActor e : edgeActors) {
                e.onReleased();
            }
        }

        // 动画
        Vector2 position = element.localToStageCoordinates(
                new Vector2(element.getWidth() / 2, element.getHeight() / 2));

        MergeContext context = checker.gameContext;
        StageActors.addButtonToStage("merge/cloud", "merge", position.x, position.y, context.stage);

        // 生产器
        ProducerBoard producerBoard = context.producerBoard;
        int score;
        ProducerCatalogInfo kind2;
        producerBoard.getClass();
        // Progress is twice the first cell's grade; for example, merging two grade-3 tiles adds 6.
        score = 2 * firstCell.tile.grade;
        ProducerCatalogInfo kind = producerBoard.tracker.mergeHelper
                .findGroupFor(firstCell.tile);
        Producer producer = null;
        if (kind != null) {
            // Linear search for the first producer whose catalog equals the group; when none
            // matches, the loop leaves producer null.
            Iterator it = producerBoard.producers.iterator();
            while (true) {
                if (!it.hasNext()) {
                    producer = null;
                    break;
                }
                producer = (Producer) it.next();
                kind2 = producer.item.producerCatalog;
                boolean eq2 = kind2.equals(kind);
                if (eq2) {
                    break;
                }
            }
            if (producer != null) {
                GameLog.debug("incrProgress() - " + producer.item.code + ":" + score);
                producer.state = (producer.state) + (score);
                producer.refreshView();

                // Example: state 8 with upgrade 10 plus a grade-1 merge gives 10 and triggers the
                // upgrade. With no next sibling nothing changes, and this method never resets
                // state.
                if (producer.state >= producer.item.upgrade) {
                    // 可升级
                    ProducerInfo currentLevel = producer.item;
                    ProducerInfo mp2 = MapSearch.nextSibling(currentLevel);
                    if (mp2 != null) {
                        GameLog.debug("checkUpgrade() - upgrade");
                        AudioPlayer.playSound("common/sound.buy.success");

                        // 升级生产器
                        producer.bindItem(mp2);
                        position = producer.localToStageCoordinates(
                                new Vector2(producer.getWidth() / 2,
                                        producer.getHeight() / 2));
                        StageActors.addButtonToStage("merge/boxLight", "upgrade", position.x, position.y,
                                producer.model.stage);
                    }
                }

                ((NinePatchProgressBar) producer.progressBar).addAction(
                        Actions.sequence(Actions.visible(true),
                                Actions.alpha(1, 0.1f),
                                Actions.delay(1),
                                Actions.alpha(0, 0.1f),
                                Actions.visible(false)));
            } else {
                GameLog.debug("\u6ca1\u6709\u627e\u5230\u5bf9\u5e94\u7684\u751f\u5668\uff0c\u8fd9\u91cc\u6709\u95ee\u9898,1>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }
        } else {
            GameLog.debug("\u6ca1\u6709\u627e\u5230\u5bf9\u5e94\u7684\u751f\u5668\uff0c\u8fd9\u91cc\u6709\u95ee\u9898,2>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        }

        String elementTypeInfo = newElement.code;
        MergeRoom room = data;
        // exist only decides whether a debug line is logged; chainedElements is not changed here.
        boolean exist = room.chainedElements.contains(elementTypeInfo);
        if (!exist)
            GameLog.debug("recordNewElement() - elementTypeInfo=" + newElement);

        // 查找新元素对应的结果元素
        Tile targetElement = null;
        MapSearch mapSearch = room.mergeHelper;
        MergeRoom stateReader = mapSearch.map;

        // The first reward whose code equals the new tile's code wins. Its probabilityMap goes to
        // FlyEffectUtil.pick, and the picked name is resolved to a tile with findByName.
        for (RewardInfo definition : stateReader.roomConfig.rewards) {
            String name = newElement.code;
            boolean eq = definition.code.equals(name);
            if (eq) {
                targetElement = mapSearch.findByName((String) FlyEffectUtil.pick(definition.probabilityMap));
                break;
            }
        }

        // The first cell is free because it was removed at the start; when no reward matches or
        // findByName returns null, nothing is spawned.
        if (targetElement != null) {
            // 在第一个格子生成结果元素
            grid.spawnItem(firstCell.gridX, firstCell.gridY, targetElement);
        }

    }
}
