package app.ui2;

import app.board.ArrowLayer;
import app.board.BaseBoardGroup;
import app.board.BoardGroup;
import app.booster.BoardController;
import app.booster.HintController;
import app.booster.HintPanel;
import app.booster.RowOffsetCalculator;
import app.cubicle.Cubicle;
import app.game.state.ElementCondition;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import app.triple.board.BoardHelperLayer;

import cn.lorrolix.triple.entity.ElementActor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Board layer of a level: builds the cubicles and their tiles (through the cell group), the
 * frames, the background and the arrows of scrolling rows, and holds the controller that handles
 * the drops and runs the rule chain. The host puts it into its content group. Each level mode has
 * its subclass; the hooks below are what they change.
 */
public class GameScreen extends Group implements ElementCondition {
	public final GameLevelHost level;
	public final GameBoard board;
	/** The cubicles and their tiles. */
	public BoardGroup cellGroup;
	public BaseBoardGroup frameLayer;
	public Actor background;
	public Group arrowLayer;
	public BoardController boardController;
	public RowOffsetCalculator rowOffsetCalculator;
	/** The tutorial overlay of the current step, if one is shown. */
	public Actor overlayActor;
	/** Runs what waits for the board's animations once they have ended. */
	public final PostedActions actions = new PostedActions();
	public HintController hintController;
	/** Marks the tiles a hint shows, above the cubicles. */
	public HintPanel hintPanel;

	public GameScreen(GameLevelHost level) {
		this.level = level;
		this.board = level.getGameData();
		// Without the transform, the group's scale and rotation are not applied to its children;
		// only its position moves them.
		setTransform(false);
		initModel();
		createTouchHandler();
		initUI();
		createHintController();
		// The hint panel is added after everything initUI builds, so it is drawn above every board
		// layer.
		hintPanel = new HintPanel(this);
		addActor(hintPanel);
	}

	/** The hint booster's controller; a mode with its own hint overrides this. */
	public void createHintController() {
		hintController = new HintController(level);
	}

	public void initModel() {
		this.rowOffsetCalculator = new RowOffsetCalculator(level);
	}

	public void createTouchHandler() {
		this.boardController = new BoardController(level);
	}

	/** Size, cubicles, frames, arrows, tiles and the tutorial overlay, in this order. */
	public void initUI() {
		updateSize();
		buildCells();
		createBackground();
		addFrameLayer();
		createArrowLayer();
		buildElements();
		buildOverlay();
	}

	public void updateSize() {
		// Width comes from rows and height from columns: 3 rows and 4 columns give 690 by 640.
		setSize(230f * board.rows, 160f * board.columns);
	}

	public BoardGroup createCellGroup() {
		return new BoardHelperLayer(level);
	}

	/**
	 * Builds the cell group and hands its cubicles to the board: the placed ones become the cells,
	 * the waiting ones the lower cells, and the cells of scrolling rows are listed by row.
	 */
	public void buildCells() {
		cellGroup = createCellGroup();
		addActor(cellGroup);
		// Both lists are copies, so later changes to the cell group's lists do not reach the
		// board.
		board.cells = new ArrayList<Cubicle>(cellGroup.actors);
		board.lowerCells = new ArrayList<Cubicle>(cellGroup.pendingActors);
		board.cellsByType = new HashMap<Integer, List<Cubicle>>();
		for (Cubicle cubicle : board.cells) {
			// Only cubicles with a non-zero layer are grouped, keyed by their column; a layer 0
			// cubicle is listed in cells only.
			if (cubicle.cubicleData.layer != 0) {
				List<Cubicle> row = board.cellsByType.get(cubicle.column);
				if (row == null) {
					row = new ArrayList<Cubicle>();
					board.cellsByType.put(cubicle.column, row);
				}
				row.add(cubicle);
			}
		}
	}

	public void createBackground() {
	}

	public void addFrameLayer() {
	}

	/** The arrows of the scrolling rows, above the cubicles. */
	public void createArrowLayer() {
		// Null or empty counts mean no scrolling rows, and arrowLayer then stays null.
		if (board.levelData.counts != null && !board.levelData.counts.isEmpty()) {
			arrowLayer = new ArrowLayer(level);
			addActor(arrowLayer);
		}
	}

	/** Every tile on the board starts in its idle state. */
	public void buildElements() {
		for (Cubicle cubicle : board.cells) {
			cubicle.refresh();
		}
	}

	public void buildOverlay() {
	}

	/** Removes the tutorial overlay; the next step's overlay is shown by its rule. */
	public void refreshOverlay() {
		if (overlayActor != null) {
			overlayActor.remove();
			overlayActor = null;
		}
	}

	public float getScale() {
		return board.scale;
	}

	public float getSpeed() {
		return 0f;
	}

	public float getSpeedFactor() {
		return 0f;
	}

	/** The level's goal: by default every tile is cleared from the board. */
	public boolean isCompleted() {
		return board.isCleared();
	}

	public boolean checkFinished() {
		return isCompleted();
	}

	@Override
	public boolean isBusy() {
		// A completed level counts as busy.
		return checkFinished();
	}

	/** True while a tile or a cubicle of the board still moves. */
	@Override
	public boolean isShowing() {
		for (Cubicle cubicle : board.cells) {
			if (cubicle.hasActions()) {
				return true;
			}
			for (Object o : cubicle.elements) {
				// Every element must be an ElementActor, or the cast throws ClassCastException.
				if (((ElementActor) o).hasActions()) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean isBlocked() {
		return board.animating || board.swapping;
	}

	@Override
	public boolean isSatisfied() {
		return isCompleted();
	}

	public boolean isDeadlocked() {
		return false;
	}

	public boolean canAutoClear() {
		return false;
	}

	/** Stops the board: nothing on it can be touched any more. */
	public void hide() {
		board.filled = false;
	}

	/** Lets the board take touches. */
	public void reset() {
		board.filled = true;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Posted runnables wait as long as anything on the board still moves; isShowing is only
		// checked when something is waiting.
		if (actions.size > 0 && !isShowing()) {
			actions.runAll();
		}
	}

	/** Runnables that wait until the board's animations are over. */
	public static final class PostedActions extends Array<Runnable> {
		public void post(Runnable runnable) {
			add(runnable);
		}

		void runAll() {
			// The list is copied and cleared before running, so a runnable posted during the run
			// waits for a later act.
			Runnable[] pending = toArray(Runnable.class);
			clear();
			for (Runnable r : pending) {
				r.run();
			}
		}
	}
}
