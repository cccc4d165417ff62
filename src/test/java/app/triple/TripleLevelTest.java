package app.triple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.HeadlessGdx;
import app.cubicle.Cubicle;
import app.desktop.DesktopLauncher;
import app.game.rules.ServerRequestCallback;
import app.game.state.CompletionListener;
import app.game.state.DialogHost;
import app.game.state.ElementCondition;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import app.level.LevelLoader;
import app.triple.board.BaseLayer;
import app.ui2.GameScreen;
import app.ui2.TopBar;

import cn.lorrolix.GoodsSortGame;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.screens.MenuScreen;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.LevelMode;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.BeforeClass;
import org.junit.Test;

import game.board.BoardPanel;
import game.board.BoardScreen;

import rules.GameRules;
import view.BoardView;

/**
 * Level 1 played on the classic board layer (BaseLayer with its BoardController, cubicles, tiles
 * and rule chain). The hosts of the game screen wait for their dialogs (see the report of issue 6),
 * so a small host stands in for them here: it records the win and the loss.
 */
public class TripleLevelTest {
	private static GoodsSortGame game;

	@BeforeClass
	public static void startGame() {
		HeadlessGdx.start();
		game = new GoodsSortGame(new DesktopLauncher());
		game.create();
		for (int frame = 0; frame < 600 && !(game.getCurrScreen() instanceof MenuScreen); frame++) {
			game.render();
		}
	}

	/** Stands in for the game screen's host. */
	static final class Host implements GameLevelHost {
		final GameBoard board;
		final Stage stage = game.getCurrScreen().getStage();
		final Group content = new Group();
		final BoardView view = new BoardView();
		final GameScreen layer;
		final TopBar topBar;
		GameRules rules;
		boolean won;
		VMap loaded;
		int lost = -1;

		Host() {
			this(1);
		}

		Host(int level) {
			board = new GameBoard(new LevelLoader().loadLevel(level));
			stage.addActor(content);
			boolean road = board.levelData.mode == LevelMode.road;
			topBar = road ? new BoardPanel(this) : new TopBar(this);
			topBar.setUp();
			layer = road ? new BoardScreen(this) : new BaseLayer(this);
			content.addActor(layer);
			content.addActor(view);
			board.paused = true;
			board.filled = true;
		}

		Cubicle cell(int row) {
			return board.getElementAt(row, 0);
		}

		/**
		 * Drags the tile with the pointer onto the given slot of the cubicle (press, two moves,
		 * release, as the tile's gesture listener gets them) and lets the board play for 3 s.
		 */
		void drag(ElementActor tile, Cubicle target, int slot) {
			Vector2 from = tile.localToStageCoordinates(new Vector2(35, 70));
			Vector2 to = target.localToStageCoordinates(new Vector2(target.slotX(slot) + 35, 70));
			touch(tile, InputEvent.Type.touchDown, from);
			touch(tile, InputEvent.Type.touchDragged, from.cpy().lerp(to, 0.5f));
			touch(tile, InputEvent.Type.touchDragged, to);
			touch(tile, InputEvent.Type.touchUp, to);
			play(3);
		}

		void touch(Actor tile, InputEvent.Type type, Vector2 at) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStage(stage);
			event.setStageX(at.x);
			event.setStageY(at.y);
			event.setPointer(0);
			event.setButton(0);
			event.setListenerActor(tile);
			event.setTarget(tile);
			for (EventListener listener : tile.getListeners()) {
				listener.handle(event);
			}
		}

		void play(float seconds) {
			for (float t = 0; t < seconds; t += 0.05f) {
				stage.act(0.05f);
				render(0.05f);
			}
		}

		@Override public Vector2 getPosition() { return new Vector2(); }
		@Override public GameBoard getGameData() { return board; }
		@Override public GameRules getRules() { return rules; }
		@Override public Stage getStage() { return stage; }
		@Override public void setStep(int step) { lost = step; board.swapping = true; }
		@Override public void render(float delta) {
			if (board.paused && !board.animating && !board.swapping) {
				board.speed += delta;
				topBar.updateCountdown(delta);
			}
		}
		@Override public void show() { won = true; board.swapping = true; }
		@Override public void release() { }
		@Override public void hide() { }
		@Override public void load(VMap data, ServerRequestCallback callback) { loaded = data; callback.run(); }
		@Override public ElementCondition getCondition() { return layer; }
		@Override public DialogHost getState() { return null; }
		@Override public void clearState() { }
		@Override public void setLevelId(Integer row) { }
		@Override public boolean canTouch(Vector2 position) { return true; }
		@Override public void onTouch(Vector2 position) { }
		@Override public BoardView getBoard() { return view; }
		@Override public CompletionListener getListener() { return topBar; }
		@Override public void start() { }
		@Override public void stop() { }
		@Override public void update() { }
		@Override public Group getContent() { return content; }
		@Override public void continueGame(VMap data, Runnable callback) { }
	}

	@Test
	public void aDragThatMakesATripleRemovesItAndAClearBoardWins() {
		Host host = new Host();
		Cubicle left = host.cell(0), middle = host.cell(1), right = host.cell(2);
		assertEquals(2, left.elements.size());
		ElementActor first = middle.findElement(0, 0);
		assertEquals(left.elements.get(0).info.type, first.info.type);

		host.drag(first, left, 2);
		assertTrue(left.elements.isEmpty());
		assertEquals(1, middle.elements.size());
		assertFalse(host.won);

		host.drag(middle.findElement(0, 1), right, 2);
		assertTrue(host.board.isCleared());
		assertTrue(host.won);
		assertEquals(-1, host.lost);
	}

	@Test
	public void aDropThatMakesNoTripleKeepsTheTiles() {
		Host host = new Host();
		Cubicle left = host.cell(0), middle = host.cell(1);
		host.drag(middle.findElement(0, 1), left, 2);
		assertEquals(3, left.elements.size());
		assertFalse(host.won);
	}

	@Test
	public void theLevelIsLostWhenTheTimeRunsOut() {
		Host host = new Host();
		host.play(60);
		assertEquals(-1, host.lost);
		host.play(61);
		assertEquals(0, host.lost);
		assertFalse(host.won);
	}
}
