/*
 * Grows the road and slides its cubicles forward along the grid path as one step of the action
 * chain. It works out how many cubicles the road should hold and moves cubicles from the board's
 * lower list onto the road start. Every cubicle that must move gets a chain of 0.2 s moveTo
 * actions toward its target path cell. Once the longest chain has had time to finish,
 * FinishRoadRunnable refreshes the tail length, and the continuation marks the board filled and
 * proceeds the chain.
 */
package app.game.rules;

import game.board.BoardPanel;
import game.board.BoardScreen;
import cn.lorrolix.triple.entity.BoardGrid;
import chain.ChainCallback;
import chain.ActionQueue;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import app.core.GameLog;
import app.cubicle.Cubicle;
import app.widgets.RoadView;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RoadFillStep extends LevelStepHandler {
    public final BoardPanel roadTracker;
    public final BoardScreen boardView;
    public final BoardGrid roadGraph;

    public RoadFillStep(final GameLevelHost level) {
        super(level);
        step = 52;
        roadTracker = (BoardPanel) level.getListener();
        boardView = (BoardScreen) level.getCondition();
        roadGraph = model.levelData.grid;
    }

    @Override
    public final void handle(final Map<String, Object> map, final ChainCallback callback) {
        final GameBoard board = this.model;
        // filled stays false while cubicles are animating and is set back to true only by
        // fillRunnable.
        board.filled = false;
        final Runnable fillRunnable = new Runnable() {
            @Override
            public void run() {
                model.filled = true;
                ((ActionQueue) callback).proceed(map);
            }
        };
        final BoardGrid boardGraph = this.roadGraph;
        final GridPoint2 targetPoint = boardGraph.startPoint;
        final int currentLength = board.cells.size();
        // The target length is the current road size plus combo; e.g. 4 cells with combo 2 gives
        // 6.
        int requiredLength = board.combo + currentLength;
        final ArrayList<GridPoint2> paths = boardGraph.cellList;
        final RoadView tracker = roadTracker.roadView;
        // A full road view adds one to the target and calls extend(0) on the view before the fill.
        if (tracker.count >= tracker.capacity) {
            requiredLength += 1;
            tracker.extend(0);
        }
        // With no combo and a target shorter than the grid height, the target becomes the grid
        // width or, if fewer, the total of road and lower cubicles.
        if (requiredLength < boardGraph.height && board.combo == 0) {
            requiredLength = Math.min(boardGraph.width, board.cells.size() + board.lowerCells.size());
        }
        final int blankLength = board.combo;
        final int pathSize = paths.size();
        GameLog.debug("checkRoad() - currLength=" + currentLength + ",expectedLength=" + requiredLength + ",model.getRoadTailBlankLength()=" + blankLength + ",paths.size=" + pathSize);
        final ArrayList<Cubicle> newCubicles = new ArrayList<Cubicle>();
        final BoardScreen boardView = this.boardView;
        // Move cubicles from the lower list onto the road start until the expected length is reached.
        if (currentLength < requiredLength) {
            // The loop stops early once the lower list runs out, so the road can end shorter than
            // requiredLength.
            while (board.cells.size() < requiredLength) {
                board.getLowerElements();
                if (board.getLowerElements().size() <= 0) break;
                final Cubicle cubicle = board.lowerCells.remove(0);
                cubicle.row = targetPoint.x;
                cubicle.column = targetPoint.y;
                board.cells.add(cubicle);
                // Grid cells map to pixels at 230 per x step and 160 per y step; every new cubicle
                // starts on the path's start point.
                cubicle.setPosition(targetPoint.x * 230.0f, targetPoint.y * 160.0f);
                boardView.cellGroup.addActor(cubicle);
                newCubicles.add(cubicle);
            }
        }
        final HashMap<Cubicle, List<GridPoint2>> moveMap = new HashMap<Cubicle, List<GridPoint2>>();
        int maxCount = 0;
        for (int i = 0; i < board.cells.size(); ++i) {
            final Cubicle cubicle2 = board.cells.get(i);
            // The head (cell 0) targets the farthest path index: with requiredLength 5, cell 0
            // goes to paths[4] and cell 4 to paths[0]. The index stays inside paths only while
            // cells.size() <= requiredLength <= paths.size().
            final int pointIndex = requiredLength - i - 1;
            final GridPoint2 target = paths.get(pointIndex);
            final GridPoint2 point = new GridPoint2(cubicle2.row, cubicle2.column);
            final List<GridPoint2> moves = new ArrayList<GridPoint2>();
            final int start = paths.indexOf(point);
            final int end = paths.indexOf(target);
            // moves lists every path cell after start up to and including end, in either
            // direction; e.g. start 1 and end 4 gives paths 2, 3 and 4, and equal indices give no
            // moves.
            if (start < end) {
                for (int pathIndex = start + 1; pathIndex <= end; ++pathIndex) {
                    moves.add(paths.get(pathIndex));
                }
            } else if (start > end) {
                for (int pathIndex = start - 1; pathIndex >= end; --pathIndex) {
                    moves.add(paths.get(pathIndex));
                }
            }
            if (moves.size() > 0) {
                moveMap.put(cubicle2, moves);
            }
            if (moves.size() > maxCount) {
                maxCount = moves.size();
            }
        }
        for (final Cubicle cubicle3 : moveMap.keySet()) {
            final List<GridPoint2> moves2 = moveMap.get(cubicle3);
            List<Action> prefixActions = null;
            if (newCubicles.contains(cubicle3)) {
                prefixActions = new ArrayList<Action>();
                // New cubicles leave one after another, 0.2 s apart in the order they were added,
                // and each updates the count label before moving.
                prefixActions.add(Actions.delay(newCubicles.indexOf(cubicle3) * 0.2f));
                final Runnable updateRunnable = new UpdateCountRunnable(this);
                prefixActions.add(Actions.run(updateRunnable));
            }
            final GridPoint2 endPoint = moves2.get(moves2.size() - 1);
            // The logical row and column jump to the final cell at once, ahead of the animation.
            cubicle3.row = endPoint.x;
            cubicle3.column = endPoint.y;
            final SequenceAction sequenceAction = Actions.sequence();
            if (prefixActions != null) {
                for (final Action a : prefixActions) {
                    sequenceAction.addAction(a);
                }
            }
            for (final GridPoint2 moveTarget : moves2) {
                sequenceAction.addAction(Actions.moveTo(moveTarget.x * 230.0f, moveTarget.y * 160.0f, 0.2f));
            }
            cubicle3.addAction(sequenceAction);
        }
        final int stepDelay = maxCount + 1;
        // Waits one 0.2 s step more than the longest move chain before finishing; e.g. 3 moves
        // gives 0.8 s.
        boardView.addAction(Actions.delay(stepDelay * 0.2f, Actions.run(new FinishRoadRunnable(this, fillRunnable))));
    }
}
