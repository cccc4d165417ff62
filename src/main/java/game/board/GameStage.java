/*
 * Game stage for road levels: initLayers builds the top bar (a BoardPanel), the road board (a
 * BoardScreen inside a scroll panel), bottom bar, booster panel, timer, HUD layer, board view and
 * dialog controller. checkMatches clears board.filled and either hands time bombs to an effect or
 * collapses the road five steps, refreshes the road tail length and clears the road; both paths
 * end in GameResumeRunnable. playCompleteAnimation fills the road directly on small boards and
 * scrolls first on larger ones, and onGameFail plays an explosion at the road view before the
 * failure dialog.
 */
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
import view.BoardView;
import app.ui2.DialogController;
import app.screen.StageTimer;
import app.ui2.TopBar;

import java.util.ArrayList;

import app.game.state.GameBoard;
import app.game.state.TimeBombActor;

import app.game.rules.ServerRequestCallback;

import app.core.AudioPlayer;
import app.core.StageActors;
import app.core.GameLog;

import app.widgets.ScrollPanel;

import app.widgets.HudLayer;

import cn.lorrolix.triple.entity.ElementActor;

public final class GameStage extends BoosterHost {
   public BottomBar bottomBar;
   public StageTimer stageTimer;
   public HudLayer hudLayer;

   public GameStage(GameBoard board, VStage stage) {
      super(board, stage);
   }

   /**
    * Road levels play no row effect; the callback runs at once.
    */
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
      for (Cubicle cubicle : board.cells) {
         // Only cubicles in view, unlocked, without top actor or overlay, with hasPending false
         // and hasRoom true are scanned; their elements in state 1 whose time bomb has a fuse of 3
         // or less are collected.
         if (cubicle.isInView() && !cubicle.locked && cubicle.topActor == null && cubicle.overlay == null
               && !cubicle.hasPending() && cubicle.hasRoom()) {
            for (ElementActor element : (ArrayList<ElementActor>)cubicle.elements) {
               if (element.state == 1) {
                  TimeBombActor effect = element.effect;
                  if (effect != null && effect.fuse <= 3) {
                     bombs.add(element);
                  }
               }
            }
         }
      }

      GameResumeRunnable resume = new GameResumeRunnable(this, callback);
      if (!bombs.isEmpty()) {
         // The collected bombs and the resume step go to MatchEffectRunnable, run as an action on
         // the board layer.
         this.boardLayer.addAction(Actions.sequence(Actions.parallel(Actions.delay(2.0F), Actions.run(new MatchEffectRunnable(this, bombs, resume)))));
      } else {
         // initBoard sets boardLayer to a BoardScreen, which this cast relies on.
         BoardScreen boardScreen = (BoardScreen)this.boardLayer;
         ClearRoadRunnable clearRoad = new ClearRoadRunnable(this, resume);
         ArrayList<Integer> steps = new ArrayList<>();
         for (int step = 0; step < 5; step++) {
            steps.add(Integer.valueOf(step));
         }

         // Chain order: five collapse rounds, then RoadTailUpdater stores the blank tail length in
         // board.combo, then ClearRoadRunnable, which receives the resume step.
         boardScreen.collapseTiles(steps, new RoadTailUpdater(boardScreen, clearRoad));
      }
   }

   @Override
   public final void updateGame(float delta) {
      // Only the stage timer advances per frame here.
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
      this.topLayer.addActor(stageTimer);
      HudLayer hudLayer = new HudLayer(this);
      this.hudLayer = hudLayer;
      this.effectLayer.addActor(hudLayer);
      this.boardView = new BoardView();
      this.content.addActor(this.boardView);
      this.dialogController = new DialogController(this);
   }

   @Override
   public final void initBoard() {
      this.boardLayer = new BoardScreen(this);
      GameLog.debug(this.boardLayer.getWidth() + "," + this.boardLayer.getHeight());
      ScrollPanel scrollView = new ScrollPanel();
      this.scrollPanel = scrollView;
      Group boardGroup = this.content;
      float width = boardGroup.getWidth();
      float height = boardGroup.getHeight();
      // A board at y 60 inside the panel shifted down by 60 has its bottom at the content group's
      // bottom; only boards with at most 3 rows and more than 6 columns keep this value.
      float y = 60.0F;
      // The scroll panel is 60 pixels taller than the content group and placed 60 below it.
      scrollView.setSize(width, height + 60.0F);
      this.scrollPanel.setY(-60.0F);
      boardGroup.addActor(this.scrollPanel);
      this.scrollPanel.addActor(this.boardLayer);
      float x = boardGroup.getWidth() / 2.0F - this.boardLayer.getWidth() / 2.0F;
      // The added 60 undoes the panel's shift so the board centers in the content group. Example:
      // content height 1000, board height 480 gives 500 + 60 - 240 = 320.
      float centeredY = boardGroup.getHeight() / 2.0F + 60.0F - this.boardLayer.getHeight() / 2.0F;
      GameBoard board = this.board;
      // Wide boards align right; tall narrow boards keep the fixed offset instead of centering vertically.
      if (board.rows > 3) {
         x = boardGroup.getWidth() - this.boardLayer.getWidth();
         y = centeredY;
      } else if (board.columns <= 6) {
         y = centeredY;
      }

      this.boardLayer.setPosition(x, y);
   }

   @Override
   public final void initTopBar() {
      TopBar topBar = new BoardPanel(this);
      topBar.setUp();
      this.topBar = topBar;
      this.topLayer.addActor(topBar);
   }

   @Override
   public final void onGameFail() {
      // Set before the explosion; GameResumeRunnable clears it again when a match check resumes.
      this.board.swapping = true;
      this.boosterPanel.setUp();
      this.topBar.onComplete();
      AudioPlayer.playSound("triple/sound.game.fail");
      // The explosion is placed at the stage position of the road view's spine, converted from its
      // local origin.
      Vector2 position = ((BoardScreen)this.boardLayer).roadView.roadHolder.spine.localToStageCoordinates(new Vector2());
      // The callback may show an ad after the failure and then opens the failure dialog.
      StageActors.addButtonToGroup("game/eleEnd", 1.0F, null, "explode", position.x, position.y, this.effectLayer, new Runnable() {
         @Override
         public final void run() {
            AdManager.maybeShowAdAfterFail();
            GameStage.this.dialogController.showFailureDialog();
         }
      });
   }

   @Override
   public final void playCompleteAnimation(Runnable onComplete) {
      BoardScreen boardScreen = (BoardScreen)this.boardLayer;
      GameBoard board = boardScreen.board;
      // columns holds board.rows, so the test is rows at most 3 and columns at most 6; such boards
      // fill the road to the grid's width at 0.4 s per round without scrolling.
      int columns = board.rows;
      if (columns <= 3 && board.columns <= 6) {
         boardScreen.moveTiles(board.levelData.grid.width, 0.4F, onComplete);
      } else {
         // Larger boards set the visible window and scroll first. Example: 5 rows and 8 columns
         // give moveCount 2 and comboCount 5, and scrollTo(2, -2) moves the board 460 pixels left
         // and 320 down over 1.5 s before RoadTailCallback fills the road.
         board.moveCount = columns - 3;
         board.comboCount = columns;
         board.targetCount = 0;
         board.pendingCount = 6;
         int scrollX = columns - 3;
         int scrollY = board.columns - 6;
         int clampedX = scrollX < 0 ? 0 : scrollX;
         int clampedY = scrollY < 0 ? 0 : scrollY;
         // Cleared for the scroll; RoadTailCallback sets it again before filling.
         board.filled = false;
         boardScreen.scrollTo(clampedX, -clampedY, 1.5F, new RoadTailCallback(boardScreen, onComplete));
      }

   }

   public final void onRetry() {
      this.restartGame();
   }
}
