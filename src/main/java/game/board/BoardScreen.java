/*
 * Road board of a level: initUI builds the cell layers and places a start cubicle (the hud field)
 * and an end cubicle at the grid's start and end points, with the pending count on the start's
 * label. Cubicles travel from the pending list board.lowerCells onto the road list board.cells:
 * moveTiles feeds them in and advances every road cubicle one flow step per round, while
 * collapseTiles advances them and returns the last one to the pending list if it would wrap to the
 * start. Both reschedule themselves as Runnables on this actor's actions, so each round waits for
 * its animation delay.
 */
package game.board;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.List;

import app.cubicle.Cubicle;
import app.cubicle.RoadEndCubicle;
import app.cubicle.RoadStartCubicle;

import app.game.state.GameBoard;
import app.game.state.GameLevelHost;

import app.board.BoardGroup;

import app.ui2.GameScreen;

import app.core.GameLog;

import cn.lorrolix.triple.entity.BoardGrid;
import cn.lorrolix.triple.entity.ElementCubicleInfo;
import cn.lorrolix.triple.entity.MoveFlow;

public final class BoardScreen extends GameScreen {
   public RoadStartCubicle hud;
   public RoadEndCubicle roadView;
   public BoardGrid levelModel;

   public BoardScreen(GameLevelHost levelHost) {
      super(levelHost);
   }

   @Override
   public final void initUI() {
      // The two road-end cubicles are added after these layers, so they draw on top of them.
      this.createBackground();
      this.setOrigin(1);
      this.buildCells();
      this.createArrowLayer();
      this.updateSize();
      GameBoard board = this.board;
      this.levelModel = board.levelData.grid;
      ElementCubicleInfo startInfo = new ElementCubicleInfo();
      GridPoint2 start = this.levelModel.startPoint;
      startInfo.posX = start.x;
      startInfo.posY = start.y;
      this.hud = new RoadStartCubicle(startInfo);
      BoardGrid grid = this.levelModel;
      GridPoint2 startPoint = grid.startPoint;
      GridPoint2 point = new GridPoint2(startPoint.x, startPoint.y);
      // A fresh copy of the start point is the map key; GridPoint2 compares and hashes by x and y,
      // so any equal point finds the flow.
      MoveFlow flow = grid.cells.get(point);
      if (flow != null) {
         String direct = flow.direct;
         if (direct != null) {
            this.hud.direction = direct;
         }
      }

      // A null or empty pending list shows zero on the start cubicle's label.
      int pendingCount = 0;
      List<Cubicle> pending = board.lowerCells;
      if (pending != null && pending.size() > 0) {
         pendingCount = board.lowerCells.size();
      }

      this.hud.arrowHolder.numLabel.setText(pendingCount);
      RoadStartCubicle startCubicle = this.hud;
      // row is the horizontal cell and column the vertical one here and in every placement below:
      // row 2, column 1 sits at (460, 160).
      startCubicle.setPosition((float)startCubicle.row * 230.0F, (float)startCubicle.column * 160.0F);
      ElementCubicleInfo endInfo = new ElementCubicleInfo();
      GridPoint2 end = this.levelModel.endPoint;
      endInfo.posX = end.x;
      endInfo.posY = end.y;
      RoadEndCubicle endCubicle = new RoadEndCubicle(endInfo);
      this.roadView = endCubicle;
      endCubicle.setPosition((float)endCubicle.row * 230.0F, (float)endCubicle.column * 160.0F);
      this.addActor(this.hud);
      this.addActor(this.roadView);
      this.buildOverlay();
   }

   @Override
   public final void createTouchHandler() {
      // Touches go to a LevelScreen2, which appends the road fill and shift steps to the rule
      // queue.
      this.boardController = new LevelScreen2(this.level);
   }

   @Override
   public final void createArrowLayer() {
      RoadArrowLayer arrowLayer = new RoadArrowLayer(this.level);
      this.arrowLayer = arrowLayer;
      // Inserted before cellGroup in the child order, so the arrows are drawn beneath the
      // cubicles.
      this.addActorBefore(this.cellGroup, arrowLayer);
   }

   /**
    * The level starts with an empty road: the lite rules run, whose road steps feed the first
    * waiting cubicles onto it, and their end check lets the board take touches.
    */
   @Override
   public final void reset() {
      this.boardController.rebuildBoard();
   }

   @Override
   public final float getSpeedFactor() {
      return 1.0F;
   }

   @Override
   public final BoardGroup createCellGroup() {
      return new TileLayer(this.level);
   }

   // Feeds pending cubicles onto the road one at a time, stepping the road forward, until it holds count of them.
   public final void moveTiles(final int count, final float duration, final Runnable onComplete) {
      GameBoard board = this.board;
      // A round runs only while the road holds fewer than count cubicles and some are pending;
      // otherwise onComplete runs at once, on the caller's stack if the first call already meets
      // the target. Example: count 4, two on the road, five pending, duration 0.4 gives two rounds
      // of 0.4 s, ending with four on the road and three pending.
      if (board.cells.size() < count) {
         List<Cubicle> pending = board.lowerCells;
         if (pending != null && pending.size() > 0) {
            Runnable next = new Runnable() {
               @Override
               public final void run() {
                  BoardScreen.this.moveTiles(count, duration, onComplete);
               }
            };
            float delay = duration;
            boolean added = false;
            pending = board.lowerCells;
            if (pending != null && pending.size() > 0) {
               // The head of the pending list enters at the start cubicle's cell, is appended to
               // the road list and to cellGroup, and the label then shows how many remain.
               Cubicle cubicle = board.lowerCells.remove(0);
               RoadStartCubicle start = this.hud;
               cubicle.column = start.column;
               cubicle.row = start.row;
               board.cells.add(cubicle);
               start = this.hud;
               cubicle.setPosition((float)start.row * 230.0F, (float)start.column * 160.0F);
               this.cellGroup.addActor(cubicle);
               this.hud.playCreateAnimation();
               start = this.hud;
               int remaining = board.lowerCells.size();
               start.arrowHolder.numLabel.setText(remaining);
               added = true;
            }

            if (!added) {
               delay = 0.0F;
            } else {
               // Every road cubicle, the new one included, moves to the point of the flow stored
               // at its current cell over delay seconds; one on a cell without a flow stays put.
               List<Cubicle> onRoad = board.cells;
               if (onRoad != null && onRoad.size() > 0) {
                  for (Cubicle roadCubicle : onRoad) {
                     BoardGrid grid = this.levelModel;
                     GridPoint2 point = new GridPoint2(roadCubicle.row, roadCubicle.column);
                     MoveFlow flow = grid.cells.get(point);
                     if (flow != null) {
                        moveTileToGrid(roadCubicle, flow.point, delay);
                     }
                  }
               }
            }

            // The next round waits the same delay, so one round's moves finish before the next
            // cubicle enters.
            this.addAction(Actions.delay(delay, Actions.run(next)));
            return;
         }
      }

      if (onComplete != null) {
         onComplete.run();
      }

   }

   // Steps the road cubicles forward once per entry in steps; one that would wrap to the start goes back to the pending pile.
   public final void collapseTiles(final List<Integer> steps, final Runnable onComplete) {
      // Only the number of entries matters: each round removes one from the caller's list, which
      // is empty when onComplete runs. The five entries GameStage passes give up to five 0.2 s
      // steps.
      if (steps.size() > 0) {
         steps.remove(0);
         final Runnable next = new Runnable() {
            @Override
            public final void run() {
               BoardScreen.this.collapseTiles(steps, onComplete);
            }
         };
         GameBoard board = this.board;
         if (board.cells.size() > 0) {
            List<Cubicle> onRoad = board.cells;
            Cubicle last = onRoad.get(onRoad.size() - 1);
            boolean backToStart = this.levelModel.nextPoint(new GridPoint2(last.row, last.column)).equals(this.levelModel.startPoint);
            float delay = 0.2F;
            // The leaving cubicle goes to the front of the pending list, so it is the next one fed
            // in, then slides to the start cubicle and is removed from its parent.
            if (backToStart) {
               board.cells.remove(last);
               board.lowerCells.add(0, last);
               last.addAction(Actions.sequence(Actions.moveTo(this.hud.getX(), this.hud.getY(), 0.2F), Actions.removeActor()));
            }

            List<Cubicle> remaining = board.cells;
            // The updater refreshes the pending count on the start label and then starts the next
            // round.
            CountLabelUpdater updater = new CountLabelUpdater(this, next);
            if (remaining != null && remaining.size() > 0) {
               for (Cubicle cubicle : remaining) {
                  GridPoint2 point = this.levelModel.nextPoint(new GridPoint2(cubicle.row, cubicle.column));
                  // A cubicle with no next point, or whose next point is the start, stays where it
                  // is this round.
                  if (point != null && !point.equals(this.levelModel.startPoint)) {
                     moveTileToGrid(cubicle, point, 0.2F);
                  }
               }
            } else {
               // When the wrap emptied the road, the label update and next round follow without
               // waiting.
               delay = 0.0F;
            }

            this.addAction(Actions.delay(delay, Actions.run(updater)));
         } else {
            // An empty road still consumes the step, so the remaining steps finish in one pass
            // without animation.
            next.run();
         }
      } else if (onComplete != null) {
         onComplete.run();
      }

   }

   /**
    * Counts the cells of cellList, in order, before the first one holding an element and stores
    * that in board.combo. Example: cells 0 and 1 empty and cell 2 occupied give 2; a road with no
    * elements gives the full list size.
    */
   public final void updateRoadTailLength() {
      GameBoard board = this.board;
      int size = this.levelModel.cellList.size();
      int index = 0;

      int blankLength;
      for(blankLength = 0; index < size; ++index) {
         GridPoint2 point = (GridPoint2)this.levelModel.cellList.get(index);
         if (board.getElementAt(point.x, point.y) != null) {
            break;
         }

         ++blankLength;
      }

      GameLog.debug("roadTailBlankLength=" + blankLength);
      board.combo = blankLength;
   }

   /**
    * Scrolls the board by whole cells (x to the right, y up) and moves the visible window (start
    * and end columns moveCount/comboCount, start and end rows targetCount/pendingCount) the other
    * way, then runs onComplete.
    */
   public final void scrollBy(int x, int y, float duration, Runnable onComplete) {
      GameBoard board = this.board;
      // Example: scrollBy(1, 0, ...) moves the board 230 pixels right and lowers moveCount and
      // comboCount by one.
      board.moveCount -= x;
      board.comboCount -= x;
      board.targetCount -= y;
      board.pendingCount -= y;
      this.addAction(Actions.sequence(Actions.moveBy((float)x * 230.0F, (float)y * 160.0F, duration), Actions.run(onComplete)));
   }

   /** Scrolls the board x cells to the left and y cells up, for a window the caller has set. */
   public final void scrollTo(int x, int y, float duration, Runnable onComplete) {
      this.addAction(Actions.sequence(Actions.moveBy((float)-x * 230.0F, (float)y * 160.0F, duration), Actions.run(onComplete)));
   }

   /**
    * The cell fields change at once and only the movement is animated, so code that reads row and
    * column during the move already sees the target; row takes point.x and column point.y.
    */
   public static void moveTileToGrid(Cubicle cubicle, GridPoint2 point, float duration) {
      int x = point.x;
      int y = point.y;
      cubicle.row = x;
      cubicle.column = y;
      cubicle.addAction(Actions.sequence(Actions.moveTo((float)x * 230.0F, (float)y * 160.0F, duration)));
   }
}
