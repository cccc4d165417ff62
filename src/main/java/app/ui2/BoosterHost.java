/*
 * Hosts one level on the game screen and answers the GameLevelHost calls by changing the shared
 * GameBoard. The constructor looks up five named groups on the stage root, then builds the top
 * bar, the subclass's board, the booster panel, a board view and the dialog controller in that
 * order. The board's started, animating and swapping flags decide whether render advances the
 * clock; a win, a loss and a quit set swapping to hold it, and continueGame clears it again.
 */
package app.ui2;

import app.core.AudioPlayer;
import app.effects.FlyEffectUtil;
import app.core.StageActors;
import app.game.rules.ServerRequestCallback;
import app.game.state.CompletionListener;
import app.game.state.DialogHost;
import app.game.state.ElementCondition;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import app.player.AdManager;
import app.widgets.ScrollPanel;
import booster.BoosterPanel;

import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VStage;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import rules.GameRules;
import view.BoardView;

/**
 * Host of a level on the game screen: finds the screen's groups, builds the top bar, the board
 * layer (in a scroll panel inside the content group), the booster panel and the drop preview, runs
 * the clock and shows the end of the level. Level modes subclass it and build their own board.
 * <p>
 * Meanings of the host calls: show = the level is won, setStep = the level is lost, clearState =
 * the player quits, start = the level is played again, load with type "30" = 30 seconds more,
 * setLevelId(row) = the row's arrows go.
 */
public abstract class BoosterHost implements GameLevelHost {
	/**
	 * Shared level state; speed holds the seconds counted so far.
	 */
	public final GameBoard board;
	public final VStage stage;
	/** The screen's groups: board, top bar, boosters, bottom and effects. */
	public final Group content;
	public final Group topLayer;
	public final Group boosterLayer;
	public final Group bottomLayer;
	public final Group effectLayer;
	/**
	 * Set by the subclass in initBoard; release, hide, getCondition and setLevelId all use it.
	 */
	public GameScreen boardLayer;
	/**
	 * Also set in initBoard; canTouch tests points against its bounds.
	 */
	public ScrollPanel scrollPanel;
	public TopBar topBar;
	public GameRules boosterPanel;
	public BoardView boardView;
	public DialogController dialogController;

	public BoosterHost(GameBoard board, VStage stage) {
		this.board = board;
		this.stage = stage;
		this.content = stage.getRoot().findActor("centerGroup");
		this.topLayer = stage.getRoot().findActor("topGroup");
		this.boosterLayer = stage.getRoot().findActor("boosterGroup");
		this.bottomLayer = stage.getRoot().findActor("bottomGroup");
		this.effectLayer = stage.getRoot().findActor("comboGroup");
		// initLayers runs inside this constructor, so a subclass's overrides run before the
		// subclass's own field initializers and constructor body.
		initLayers();
	}

	public void initLayers() {
		initTopBar();
		initBoard();
		initBoosterPanel();
		// Added to content after initBoard, so it draws above the board layer.
		boardView = new BoardView();
		content.addActor(boardView);
		// Built last, once the bar, board and panel exist.
		dialogController = new DialogController(this);
	}

	public void initTopBar() {
		topBar = new TopBar(this);
		topBar.setUp();
		topLayer.addActor(topBar);
	}

	/** Builds boardLayer and puts it into the content group. */
	public abstract void initBoard();

	public void initBoosterPanel() {
		BoosterPanel panel = new BoosterPanel(this);
		// Stored as the host's GameRules; getRules returns it.
		boosterPanel = panel;
		boosterLayer.addActor(panel);
	}

	/** Called every frame while the clock runs. */
	public void updateGame(float delta) {
	}

	/** Handles the data of a load: type "30" gives 30 seconds more. */
	public void checkMatches(VMap data, ServerRequestCallback callback) {
		if ("30".equals(data.get("type"))) {
			// Turns the counted time back 30 s, clamped at zero: 42 becomes 12, 20 becomes 0.
			board.speed = Math.max(0, board.speed - 30);
		}
		// The callback runs whatever the type.
		callback.run();
	}

	/** The level is lost: the board stops and the fail dialog comes after the fail animation. */
	public void onGameFail() {
		// swapping holds render's clock from now on.
		board.swapping = true;
		topBar.onComplete();
		AudioPlayer.playSound("triple/sound.game.fail");
		StageActors.addButtonToStageWithListener("game/failed", "idle", FlyEffectUtil.stageWidth / 2f,
				FlyEffectUtil.stageHeight / 2f, stage, new Runnable() {
					@Override
					public void run() {
						AdManager.maybeShowAdAfterFail();
						dialogController.showFailureDialog();
					}
				});
	}

	/** The level is won: the win animation plays, then onComplete runs. */
	public void playCompleteAnimation(Runnable onComplete) {
		AudioPlayer.playSound("triple/sound.game.success");
		StageActors.addButtonToStageWithListener("game/youWin", "idle", FlyEffectUtil.stageWidth / 2f,
				FlyEffectUtil.stageHeight / 2f, stage, onComplete);
	}

	public void restartGame() {
		FlyEffectUtil.replayLevel(board.levelId);
	}

	@Override
	public Vector2 getPosition() {
		// A new vector for the content group's centre, converted to stage coordinates.
		return content.localToStageCoordinates(new Vector2(content.getWidth() / 2, content.getHeight() / 2));
	}

	@Override
	public GameBoard getGameData() {
		return board;
	}

	@Override
	public GameRules getRules() {
		return boosterPanel;
	}

	@Override
	public Stage getStage() {
		return stage;
	}

	@Override
	public void setStep(int step) {
		// The step value is ignored: any call means the level is lost.
		onGameFail();
	}

	/** The clock runs while the level is played and no animation, dialog or end holds it. */
	@Override
	public void render(float delta) {
		if (board.started && !board.animating && !board.swapping) {
			// speed counts up while the top bar counts down by the same delta; updateGame runs
			// last, after both.
			board.speed += delta;
			topBar.updateCountdown(delta);
			updateGame(delta);
		}
	}

	@Override
	public void show() {
		// Freezes the clock before the win animation plays.
		board.swapping = true;
		topBar.onComplete();
		playCompleteAnimation(new Runnable() {
			@Override
			public void run() {
				AdManager.maybeShowAdAfterSuccess();
				dialogController.showSuccessDialog();
			}
		});
	}

	/** The level starts: the clock runs and the board takes touches. */
	@Override
	public void release() {
		board.started = true;
		// Wall-clock milliseconds, kept apart from the frame-summed speed.
		board.startTime = System.currentTimeMillis();
		boardLayer.reset();
		new ShowInterstitialAction(this, null).run();
	}

	@Override
	public void hide() {
		boardLayer.hide();
	}

	@Override
	public void load(VMap data, ServerRequestCallback callback) {
		checkMatches(data, callback);
	}

	@Override
	public ElementCondition getCondition() {
		return boardLayer;
	}

	@Override
	public DialogHost getState() {
		return dialogController;
	}

	/** The player quits the level: back to the hub's home page. */
	@Override
	public void clearState() {
		board.swapping = true;
		AdManager.hideAd();
		FlyEffectUtil.openScreen(2);
	}

	@Override
	public void setLevelId(Integer row) {
		// Only an ArrowLayer removes arrows; with any other layer the call does nothing.
		if (boardLayer.arrowLayer instanceof app.board.ArrowLayer) {
			((app.board.ArrowLayer) boardLayer.arrowLayer).removeArrow(row);
		}
	}

	/** Only points inside the board's panel touch the board; the vector becomes panel-local. */
	@Override
	public boolean canTouch(Vector2 position) {
		Vector2 p = scrollPanel.stageToLocalCoordinates(position);
		// Bounds are exclusive: a point exactly on an edge, such as x 0, does not touch.
		return p.x > 0 && p.x < scrollPanel.getWidth() && p.y > 0 && p.y < scrollPanel.getHeight();
	}

	@Override
	public void onTouch(Vector2 position) {
	}

	@Override
	public BoardView getBoard() {
		return boardView;
	}

	@Override
	public CompletionListener getListener() {
		return topBar;
	}

	@Override
	public void start() {
		restartGame();
	}

	@Override
	public void stop() {
		// Only startTime is reset; speed and the flags stay as they are.
		board.startTime = System.currentTimeMillis();
	}

	@Override
	public void update() {
	}

	/** The group a dragged tile is carried in, above every cubicle. */
	@Override
	public Group getContent() {
		return content;
	}

	/**
	 * The player goes on after the fail dialog: type "30" (the ad continue) gives the clock 30
	 * seconds, "unlimitedTime" (the VIP's continue) takes the clock away (the top bar's lock), ""
	 * (the ad revive of escape and road levels) goes on from where the level failed.
	 */
	@Override
	public void continueGame(VMap data, Runnable callback) {
		if ("30".equals(data.get("type"))) {
			// Same clamp as checkMatches; other types leave speed untouched.
			board.speed = Math.max(0, board.speed - 30);
		} else if ("unlimitedTime".equals(data.get("type"))) {
			board.inputLocked = true;
		}
		// Cleared for every type, so render runs the clock again from the next frame.
		board.swapping = false;
		board.animating = false;
		// A null callback is allowed.
		if (callback != null) {
			callback.run();
		}
	}
}
