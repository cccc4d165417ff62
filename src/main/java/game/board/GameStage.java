package game.board;

import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VStage;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.player.AdManager;

import app.cubicle.Cubicle;

import app.ui2.BoosterHost;
import app.screen.BottomBar;
import app.ui2.DialogController;
import app.screen.StageTimer;
import app.ui2.TopBar;

import java.util.ArrayList;

import app.game.state.GameBoard;
import app.game.state.TimeBombActor;

import app.game.rules.MatchStep.ServerRequestCallback;

import app.core.AudioPlayer;
import app.util.EffectPlayer;
import app.core.GameLog;

import app.view.ScrollContainer;
import app.widgets.SpineActor;

import app.widgets.HudLayer;

import cn.lorrolix.triple.entity.ElementActor;

public final class GameStage extends BoosterHost {
   public GameStage(GameBoard board, VStage stage) {
      super(board, stage);
   }

   @Override
   public final void playRowEffect(int row, Runnable onComplete) {
      if (onComplete != null) {
         onComplete.run();
      }

   }

   @Override
   public final void checkMatches(VMap map, ServerRequestCallback callback) {
      GameBoard board = this.board;
      board.filled = false;
      ArrayList bombs = new ArrayList<>();
      for (Cubicle cubicle : board.roadCubicles) {
         // Only visible, unlocked, uncovered, unblocked cubicles with room are checked for bombs.
         if (cubicle.isInView() && !cubicle.locked && cubicle.topActor == null && cubicle.overlay == null
               && !cubicle.hasPending() && cubicle.hasRoom()) {
            for (ElementActor element : (ArrayList<ElementActor>)cubicle.elements) {
               if (element.state == 1) {
                  TimeBombActor effect = element.effect;
                  // Active bomb elements with a fuse of 3 or less are collected for the match
                  // effect.
                  if (effect != null && effect.fuse <= 3) {
                     bombs.add(element);
                  }
               }
            }
         }
      }

      GameResumeRunnable resume = new GameResumeRunnable(this, callback);
      if (!bombs.isEmpty()) {
         // When bombs are found, the match effect runs at once; the 2 second delay only runs
         // beside it in the parallel action.
         this.ui.addAction(Actions.sequence(Actions.parallel(Actions.delay(2.0F), Actions.run(new MatchEffectRunnable(this, bombs, resume)))));
      } else {
         BoardScreen boardScreen = (BoardScreen)this.ui;
         ClearRoadRunnable clearRoad = new ClearRoadRunnable(this, resume);
         ArrayList<Integer> steps = new ArrayList<>();
         // Five collapse steps per check; each one moves the road forward by a cell.
         for (int step = 0; step < 5; step++) {
            steps.add(Integer.valueOf(step));
         }

         // After collapsing, the tail length is refreshed before the road is cleared and play
         // resumes.
         boardScreen.collapseTiles(steps, new RoadTailUpdater(boardScreen, clearRoad));
      }
   }

   @Override
   public final void updateGame(float delta) {
      this.stageTimer.update(delta);
   }

   @Override
   public final void initLayers() {
      this.initTopBar();
      this.initBoard();
      BottomBar bottomBar = new BottomBar(this);
      this.bottomBar = bottomBar;
      this.bottomLayer.addActor(bottomBar);
      this.initBoosterPanel();
      StageTimer stageTimer = new StageTimer(this);
      this.stageTimer = stageTimer;
      this.timerLayer.addActor(stageTimer);
      HudLayer hudLayer = new HudLayer(this);
      this.hudLayer = hudLayer;
      this.effectLayer.addActor(hudLayer);
      this.dialogController = new DialogController(this);
   }

   @Override
   public final void initBoard() {
      this.ui = new BoardScreen(this);
      GameLog.debug(this.ui.getWidth() + "," + this.ui.getHeight());
      ScrollContainer scrollView = new ScrollContainer();
      this.scrollView = scrollView;
      Group boardGroup = this.boardGroup;
      float width = boardGroup.getWidth();
      float height = boardGroup.getHeight();
      float y = 60.0F;
      // The scroll view is 60 taller and shifted down 60, which leaves room below the board.
      scrollView.setSize(width, height + 60.0F);
      this.scrollView.setY(-60.0F);
      boardGroup.addActor(this.scrollView);
      this.scrollView.addActor(this.ui);
      float x = boardGroup.getWidth() / 2.0F - this.ui.getWidth() / 2.0F;
      float centeredY = boardGroup.getHeight() / 2.0F + 60.0F - this.ui.getHeight() / 2.0F;
      GameBoard board = this.board;
      // Wide boards align right; tall narrow boards keep the fixed offset instead of centering vertically.
      if (board.columnCount > 3) {
         x = boardGroup.getWidth() - this.ui.getWidth();
         y = centeredY;
      } else if (board.rowCount <= 6) {
         y = centeredY;
      }

      this.ui.setPosition(x, y);
   }

   @Override
   public final void initTopBar() {
      TopBar topBar = new BoardPanel(this);
      topBar.setUp();
      this.topBar = topBar;
      this.boardLayer.addActor(topBar);
   }

   @Override
   public final void onGameFail() {
      // Sets swapping first so input stays blocked during the fail effect.
      this.board.swapping = true;
      this.boosterPanel.setUp();
      this.topBar.onComplete();
      AudioPlayer.playSound("triple/sound.game.fail");
      // The explosion plays at the end cubicle's spine on the stage.
      Vector2 position = ((SpineActor)((BoardScreen)this.ui).roadView.roadHolder.spine).localToStageCoordinates(new Vector2());
      EffectPlayer.play("game/eleEnd", "explode", position.x, position.y, this.effectLayer, new Runnable() {
         @Override
         public final void run() {
            AdManager.maybeShowAdAfterFail();
            GameStage.this.dialogController.showFailureDialog();
         }
      });
   }

   @Override
   public final void playCompleteAnimation(Runnable onComplete) {
      BoardScreen boardScreen = (BoardScreen)this.ui;
      GameBoard board = boardScreen.board;
      int columns = board.columnCount;
      // Boards of 3 columns by 6 rows or smaller fit on screen and fill in place; larger boards
      // scroll first.
      if (columns <= 3 && board.rowCount <= 6) {
         boardScreen.moveTiles(board.levelData.road.endCount, 0.4F, onComplete);
      } else {
         board.moveCount = columns - 3;
         board.comboCount = columns;
         board.targetCount = 0;
         board.pendingCount = 6;
         int scrollX = columns - 3;
         int scrollY = board.rowCount - 6;
         // Scroll offsets are clamped at 0 so a short board never scrolls past its origin.
         int clampedX = scrollX < 0 ? 0 : scrollX;
         int clampedY = scrollY < 0 ? 0 : scrollY;
         // Cleared before scrolling; RoadTailCallback sets it again when the scroll ends.
         board.filled = false;
         boardScreen.scrollTo(clampedX, -clampedY, 1.5F, new RoadTailCallback(boardScreen, onComplete));
      }

   }

   @Override
   public final void onRetry() {
      this.restartGame();
   }
}
