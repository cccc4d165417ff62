package game.board;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.List;

import app.cubicle.Cubicle;
import app.cubicle.RoadEndCubicle;
import app.cubicle.RoadStartCubicle;

import app.game.state.GameBoard;
import app.game.state.GameLevelHost;

import app.config2.RandomTargetFinder;

import app.board.BoardGroup;

import app.layers.BaseLayer;

import app.core.GameLog;

import cn.lorrolix.triple.entity.BoardGrid;
import cn.lorrolix.triple.entity.ElementCubicleInfo;
import cn.lorrolix.triple.entity.MoveFlow;

public final class BoardScreen extends BaseLayer {
   public RoadStartCubicle hud;
   public RoadEndCubicle roadView;
   public BoardGrid levelModel;

   public BoardScreen(GameLevelHost levelHost) {
      super(levelHost);
   }

   @Override
   public final void initModel() {
      this.randomFinder = new RandomTargetFinder(this.level);
   }

   @Override
   public final void initUI() {
      this.createBackground();
      this.setOrigin(1);
      this.initTileLayer();
      this.createArrowLayer();
      this.createBoardPanel();
      GameBoard board = this.board;
      this.levelModel = board.levelData.road;
      ElementCubicleInfo startInfo = new ElementCubicleInfo();
      GridPoint2 start = this.levelModel.startPoint;
      startInfo.posX = start.x;
      startInfo.posY = start.y;
      this.hud = new RoadStartCubicle(startInfo);
      BoardGrid grid = this.levelModel;
      GridPoint2 startPoint = grid.startPoint;
      GridPoint2 point = new GridPoint2(startPoint.x, startPoint.y);
      // The start arrow shows the direction of the road cell at the start point, if one is mapped
      // there.
      MoveFlow flow = grid.cells.get(point);
      if (flow != null) {
         String direct = flow.direct;
         if (direct != null) {
            this.hud.direction = direct;
         }
      }

      int pendingCount = 0;
      List<Cubicle> pending = board.pendingActions;
      if (pending != null && pending.size() > 0) {
         pendingCount = board.pendingActions.size();
      }

      ((Label)this.hud.arrowHolder.label).setText(pendingCount);
      RoadStartCubicle startCubicle = this.hud;
      // Grid cells are 230 wide and 160 high; every grid to pixel conversion in this package uses
      // these sizes.
      startCubicle.setPosition((float)startCubicle.column * 230.0F, (float)startCubicle.row * 160.0F);
      ElementCubicleInfo endInfo = new ElementCubicleInfo();
      GridPoint2 end = this.levelModel.endPoint;
      endInfo.posX = end.x;
      endInfo.posY = end.y;
      RoadEndCubicle endCubicle = new RoadEndCubicle(endInfo);
      this.roadView = endCubicle;
      endCubicle.setPosition((float)endCubicle.column * 230.0F, (float)endCubicle.row * 160.0F);
      this.addActor(this.hud);
      this.addActor(this.roadView);
      this.createHud();
   }

   @Override
   public final void initController() {
      this.controller = new LevelScreen2(this.level);
   }

   @Override
   public final void createArrowLayer() {
      RoadArrowLayer arrowLayer = new RoadArrowLayer(this.level);
      this.arrowLayer = arrowLayer;
      this.addActorBefore(this.tileLayer, arrowLayer);
   }

   @Override
   public final float getSpeedFactor() {
      return 1.0F;
   }

   @Override
   public final BoardGroup createTileLayer() {
      return new TileLayer(this.level);
   }

   // Feeds pending cubicles onto the road one at a time, stepping the road forward, until it holds count of them.
   public final void moveTiles(final int count, final float duration, final Runnable onComplete) {
      GameBoard board = this.board;
      // Stops once the road holds count cubicles or nothing is pending; onComplete runs in either
      // case.
      if (board.roadCubicles.size() < count) {
         List<Cubicle> pending = board.pendingActions;
         if (pending != null && pending.size() > 0) {
            Runnable next = new Runnable() {
               @Override
               public final void run() {
                  BoardScreen.this.moveTiles(count, duration, onComplete);
               }
            };
            float delay = duration;
            boolean added = false;
            pending = board.pendingActions;
            if (pending != null && pending.size() > 0) {
               // The first pending cubicle is placed at the start cell and counted as on the road
               // before the road steps forward.
               Cubicle cubicle = board.pendingActions.remove(0);
               RoadStartCubicle start = this.hud;
               cubicle.column = start.column;
               cubicle.row = start.row;
               board.roadCubicles.add(cubicle);
               start = this.hud;
               cubicle.setPosition((float)start.column * 230.0F, (float)start.row * 160.0F);
               this.tileLayer.addActor(cubicle);
               this.hud.playCreateAnimation();
               start = this.hud;
               int remaining = board.pendingActions.size();
               ((Label)start.arrowHolder.label).setText(remaining);
               added = true;
            }

            if (!added) {
               // Nothing was placed, so the next call runs at once instead of waiting a step.
               delay = 0.0F;
            } else {
               List<Cubicle> onRoad = board.roadCubicles;
               if (onRoad != null && onRoad.size() > 0) {
                  // Every road cubicle, the new one included, moves to the point its current
                  // cell's flow gives.
                  for (Cubicle roadCubicle : onRoad) {
                     BoardGrid grid = this.levelModel;
                     GridPoint2 point = new GridPoint2(roadCubicle.column, roadCubicle.row);
                     MoveFlow flow = grid.cells.get(point);
                     if (flow != null) {
                        moveTileToGrid(roadCubicle, flow.point, delay);
                     }
                  }
               }
            }

            // Recurses through a delayed action, so each step gets its own animation time.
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
      if (steps.size() > 0) {
         // The list only counts the remaining steps; its values are never read.
         steps.remove(0);
         final Runnable next = new Runnable() {
            @Override
            public final void run() {
               BoardScreen.this.collapseTiles(steps, onComplete);
            }
         };
         GameBoard board = this.board;
         if (board.roadCubicles.size() > 0) {
            List<Cubicle> onRoad = board.roadCubicles;
            Cubicle last = onRoad.get(onRoad.size() - 1);
            // The last cubicle leaves the road when its next point would loop back to the start.
            boolean backToStart = this.levelModel.nextPoint(new GridPoint2(last.column, last.row)).equals(this.levelModel.startPoint);
            float delay = 0.2F;
            if (backToStart) {
               board.roadCubicles.remove(last);
               // It goes to the front of the pending list, so it is the next one fed back in.
               board.pendingActions.add(0, last);
               last.addAction(Actions.sequence(Actions.moveTo(this.hud.getX(), this.hud.getY(), 0.2F), Actions.removeActor()));
            }

            List<Cubicle> remaining = board.roadCubicles;
            CountLabelUpdater updater = new CountLabelUpdater(this, next);
            if (remaining != null && remaining.size() > 0) {
               for (Cubicle cubicle : remaining) {
                  GridPoint2 point = this.levelModel.nextPoint(new GridPoint2(cubicle.column, cubicle.row));
                  // Cubicles whose next point is missing or the start cell stay where they are.
                  if (point != null && !point.equals(this.levelModel.startPoint)) {
                     moveTileToGrid(cubicle, point, 0.2F);
                  }
               }
            } else {
               delay = 0.0F;
            }

            // The pending count label is refreshed after the move, then the next step runs.
            this.addAction(Actions.delay(delay, Actions.run(updater)));
         } else {
            // An empty road still uses up the step, without any delay.
            next.run();
         }
      } else if (onComplete != null) {
         onComplete.run();
      }

   }

   /**
    * Counts the empty cells from the head of the path up to the first occupied cell; 0 if the
    * first cell is filled, the full path length if all are empty.
    */
   public final void updateRoadTailLength() {
      GameBoard board = this.board;
      int size = this.levelModel.pathPoints.size();
      int index = 0;

      int blankLength;
      for(blankLength = 0; index < size; ++index) {
         GridPoint2 point = (GridPoint2)this.levelModel.pathPoints.get(index);
         if (board.getElementAt(point.x, point.y) != null) {
            break;
         }

         ++blankLength;
      }

      GameLog.debug("roadTailBlankLength=" + blankLength);
      board.roadTailLength = blankLength;
   }

   public static void moveTileToGrid(Cubicle cubicle, GridPoint2 point, float duration) {
      int x = point.x;
      int y = point.y;
      cubicle.column = x;
      cubicle.row = y;
      cubicle.addAction(Actions.sequence(Actions.moveTo((float)x * 230.0F, (float)y * 160.0F, duration)));
   }
}
