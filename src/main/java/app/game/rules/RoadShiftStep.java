/*
 * Scrolls the board so the road's head cubicle stays in view, as one step of the action chain.
 * scrollToHead first measures how far the head has travelled along the road. It picks a horizontal
 * offset when the board has more than 3 rows, otherwise a vertical one when it has more than 6
 * columns. Inside the scrollable band it scores each possible 3- or 6-wide window with
 * ShiftCandidate and the comparators and scrolls to the best one; outside the band it scrolls by a
 * fixed amount. A zero offset runs the continuation directly; otherwise the board scroll receives
 * it through BoardMoveCallback.
 */
package app.game.rules;

import game.board.BoardScreen;
import cn.lorrolix.triple.entity.BoardGrid;
import cn.lorrolix.triple.entity.MoveFlow;
import chain.ChainCallback;
import chain.ActionQueue;
import com.badlogic.gdx.math.GridPoint2;
import app.core.GameLog;
import app.cubicle.Cubicle;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import ui.BoardMoveCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class RoadShiftStep extends LevelStepHandler {
    public final BoardScreen boardView;
    public final BoardGrid roadGraph;

    public RoadShiftStep(final GameLevelHost level) {
        super(level);
        step = 54;
        boardView = (BoardScreen) level.getCondition();
        roadGraph = model.levelData.grid;
    }

    @Override
    public final void handle(final Map<String, Object> map, final ChainCallback callback) {
        // The chain proceeds only when scrollToHead calls this continuation, either at once or
        // after the scroll.
        scrollToHead(new Runnable() {
            @Override
            public final void run() {
                ((ActionQueue) callback).proceed(map);
            }
        });
    }

    public final void scrollToHead(final Runnable callback) {
        int mPosX = 0;
        int mPosY = 0;
        final GameBoard model = this.model;
        // numOfColors and minColors are the window widths for the horizontal and vertical cases.
        int numOfColors = 3;
        int minColors = 6;

        // With no road cubicles both offsets stay 0 and the continuation runs at once.
        if (model.cells.size() > 0) {
            final Cubicle headCubicle = model.cells.get(0);
            final GridPoint2 headGridPoint = new GridPoint2(headCubicle.row, headCubicle.column);

            final BoardGrid roadGraph = this.roadGraph;
            int round = 0;
            // Count the road steps from the road start up to the head cubicle.
            for (GridPoint2 p = roadGraph.startPoint; p != null && !p.equals(headGridPoint); ) {
                final MoveFlow flow = roadGraph.cells.get(p);
                p = flow != null ? flow.point : null;
                ++round;
            }
            // progress is the fraction of the road covered; e.g. 12 steps on a 40-cell road gives
            // 0.3.
            final float progress = round * 1.0f / roadGraph.cells.size();

            if (model.rows > 3) {
                GameLog.debug("model.getStartX()=" + model.moveCount + ",headCubicle.getPosX()=" + headCubicle.row);
                // A head before moveCount gives a positive offset equal to the gap; e.g. moveCount
                // 4 and row 1 gives mPosX 3.
                if (headCubicle.row < model.moveCount) {
                    mPosX = model.moveCount - headCubicle.row;
                } else if (headCubicle.row < model.comboCount) {
                    final List<Integer> startPosXList = new ArrayList<Integer>();
                    // Candidate window starts are the three that still contain the head, clipped
                    // to 0 through rows - 3; e.g. head row 5 on 8 rows gives 3, 4 and 5.
                    for (int startX = headCubicle.row - 3 + 1; startX <= headCubicle.row; ++startX) {
                        if (startX >= 0 && startX <= model.rows - 3) {
                            startPosXList.add(startX);
                        }
                    }
                    if (startPosXList.size() > 0) {
                        final List<ShiftCandidate> optimalDataList = new ArrayList<ShiftCandidate>();
                        for (final int newPos : startPosXList) {
                            final ShiftCandidate optimalData = new ShiftCandidate(newPos, headCubicle.row);
                            int countOfElementsInRange = 0;
                            for (final Cubicle cell : model.cells) {
                                if (cell.row >= newPos && cell.row < newPos + numOfColors) {
                                    ++countOfElementsInRange;
                                }
                            }
                            // The score counts the road cubicles inside the window. It adds 10, 5
                            // or 2 when the road's start point is inside and progress is at most
                            // 0.1, 0.2 or 0.4. It adds 10, 5 or 2 when the end point is inside and
                            // progress is at least 0.9, 0.8 or 0.6.
                            int score = countOfElementsInRange;
                            if (roadGraph.startPoint.x >= newPos && roadGraph.startPoint.x < newPos + numOfColors && progress < 0.5f) {
                                if (progress <= 0.1f) {
                                    score += 10;
                                } else if (progress <= 0.2f) {
                                    score += 5;
                                } else if (progress <= 0.4f) {
                                    score += 2;
                                }
                            }
                            if (roadGraph.endPoint.x >= newPos && roadGraph.endPoint.x < newPos + numOfColors) {
                                if (progress >= 0.9f) {
                                    score += 10;
                                } else if (progress >= 0.8f) {
                                    score += 5;
                                } else if (progress >= 0.6f) {
                                    score += 2;
                                }
                            }
                            optimalData.score = score;
                            optimalDataList.add(optimalData);
                        }
                        Collections.<ShiftCandidate>sort(optimalDataList, new HorizontalShiftComparator());
                        // After the descending sort the first entry has the highest priority;
                        // Collections.sort is stable, so ties keep the lowest start.
                        final ShiftCandidate best = optimalDataList.get(0);
                        // e.g. moveCount 4 with best.newPos 3 gives mPosX 1; equal values give 0
                        // and no scroll.
                        mPosX = model.moveCount - best.newPos;
                        GameLog.debug("3,mPosY=" + 0 + ",model.getStartX()=" + model.moveCount + ",best.newPos=" + best.newPos);
                    }
                } else {
                    // A head at or past comboCount gives a negative offset; e.g. row 7 with
                    // comboCount 6 gives -2.
                    mPosX = -1 * (headCubicle.row - model.comboCount + 1);
                }
            } else if (model.columns > 6) {
                GameLog.debug("model.getStartY()=" + model.targetCount + ",headCubicle.getPosY()=" + headCubicle.column);
                if (headCubicle.column < model.targetCount) {
                    mPosY = model.targetCount - headCubicle.column;
                    GameLog.debug("1,mPosY=" + mPosY);
                } else if (headCubicle.column < model.pendingCount) {
                    final List<Integer> startPosYList = new ArrayList<Integer>();
                    // Candidate starts run from column - 5 to column, clipped to 0 through columns
                    // - 6.
                    for (int startY = headCubicle.column - 6 + 1; startY <= headCubicle.column; ++startY) {
                        if (startY >= 0 && startY <= model.columns - 6) {
                            startPosYList.add(startY);
                        }
                    }
                    if (startPosYList.size() > 0) {
                        final List<ShiftCandidate> optimalDataList2 = new ArrayList<ShiftCandidate>();
                        for (final int newPos : startPosYList) {
                            final ShiftCandidate optimalData = new ShiftCandidate(newPos, headCubicle.column);
                            int countOfElementsInRange2 = 0;
                            for (final Cubicle cell2 : model.cells) {
                                if (cell2.column >= newPos && cell2.column < newPos + minColors) {
                                    ++countOfElementsInRange2;
                                }
                            }
                            int score = countOfElementsInRange2;
                            if (roadGraph.startPoint.y >= newPos && roadGraph.startPoint.y < newPos + minColors) {
                                if (progress <= 0.1f) {
                                    score += 10;
                                } else if (progress <= 0.2f) {
                                    score += 5;
                                } else if (progress <= 0.4f) {
                                    score += 2;
                                }
                            }
                            if (roadGraph.endPoint.y >= newPos && roadGraph.endPoint.y < newPos + minColors) {
                                if (progress >= 0.9f) {
                                    score += 10;
                                } else if (progress >= 0.8f) {
                                    score += 5;
                                } else if (progress >= 0.6f) {
                                    score += 2;
                                }
                            }
                            optimalData.score = score;
                            optimalDataList2.add(optimalData);
                        }
                        Collections.<ShiftCandidate>sort(optimalDataList2, new VerticalShiftComparator());
                        final ShiftCandidate best = optimalDataList2.get(0);
                        mPosY = model.targetCount - best.newPos;
                        GameLog.debug("3,mPosY=" + mPosY + ",model.getStartY()=" + model.targetCount + ",best.newPos=" + best.newPos);
                    }
                } else {
                    // e.g. column 9 with pendingCount 7 gives mPosY -3.
                    mPosY = -1 * (headCubicle.column - model.pendingCount + 1);
                    GameLog.debug("2,mPosY=" + mPosY);
                }
            }
        }
        // The branches are exclusive, so at most one of mPosX and mPosY is nonzero.
        if (mPosX == 0 && mPosY == 0) {
            if (callback != null) {
                callback.run();
            }
        } else {
            // filled is cleared for the scroll, and the scroll receives the continuation through
            // BoardMoveCallback.
            this.boardView.board.filled = false;
            this.boardView.scrollBy(mPosX, mPosY, 0.0f, new BoardMoveCallback(this.boardView, callback));
        }
    }

    /**
     * One candidate window start: newPos is the start, headPos is the head's row or column, and
     * score is filled in after construction.
     */
    public final class ShiftCandidate {
        public int score;
        public final int newPos;
        public final int headPos;

        public ShiftCandidate(final int x, final int y) {
            newPos = x;
            headPos = y;
        }

        /**
         * Each score point is worth 5 and each cell of distance from the head costs 1. E.g. score
         * 3 at distance 1 gives 24 and beats score 2 at distance 0, which gives 20; the constant
         * 10 does not change the order.
         */
        public final int getPriority() {
            return score * 5 + 10 - Math.abs(headPos - newPos);
        }
    }

    /**
     * Orders by descending priority; VerticalShiftComparator is identical.
     */
    public static final class HorizontalShiftComparator implements Comparator<ShiftCandidate> {
        @Override
        public final int compare(final ShiftCandidate candidate1, final ShiftCandidate candidate2) {
            return candidate2.getPriority() - candidate1.getPriority();
        }
    }

    public static final class VerticalShiftComparator implements Comparator<ShiftCandidate> {
        @Override
        public final int compare(final ShiftCandidate candidate1, final ShiftCandidate candidate2) {
            return candidate2.getPriority() - candidate1.getPriority();
        }
    }
}
