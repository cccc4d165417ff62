package app.triple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.cubicle.Cubicle;
import app.cubicle.StaticTargetCubicle;
import app.game.StaticBoardState;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import app.level.LevelLoader;

import cn.lorrolix.frame.GameHolder;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.LevelMode;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

import view.BoardView;

/**
 * Level 62, a static-target level, played on its board layer (StaticBoardState with its target row
 * and touch handler). Its host waits for BoosterHost, so a proxy stands in for it: it answers the
 * board, stage, layer and drop preview, and records the win.
 */
public class StaticTargetLevelTest {
	private GameBoard board;
	private StaticBoardState layer;
	private Stage stage;
	private boolean won;

	@BeforeClass
	public static void startGame() {
		TripleLevelTest.startGame();
	}

	private void open() {
		board = new GameBoard(new LevelLoader().loadLevel(62));
		stage = GameHolder.getScreen().getStage();
		final Group content = new Group();
		final BoardView preview = new BoardView();
		stage.addActor(content);
		GameLevelHost host = (GameLevelHost) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { GameLevelHost.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getGameData": return board;
					case "getStage": return stage;
					case "getCondition": return layer;
					case "getBoard": return preview;
					case "getContent": return content;
					case "canTouch": return true;
					case "show": won = true; board.swapping = true; return null;
					default: return null;
					}
				});
		layer = new StaticBoardState(host);
		content.addActor(layer);
		content.addActor(preview);
		board.paused = true;
		board.filled = true;
	}

	/**
	 * Drops the tile on the target, as a release over it does, and lets the board play 2 s (Spine
	 * animations run as they are drawn).
	 */
	private void drop(ElementActor tile, Cubicle target) {
		Vector2 p = target.localToStageCoordinates(new Vector2(target.getWidth() / 2, 70));
		tile.getParent().stageToLocalCoordinates(p);
		tile.setPosition(p.x - 35, p.y - 70);
		layer.boardController.onTouchUp(tile);
		for (int i = 0; i < 40; i++) {
			stage.act(0.05f);
			stage.draw();
		}
	}

	@Test
	public void threeAlikeInATargetClearItAndAnEmptyBoardWins() {
		open();
		assertSame(LevelMode.staticTarget, board.levelData.mode);
		StaticTargetCubicle first = layer.slotArea.cubicles.get(0), second = layer.slotArea.cubicles.get(1);
		Cubicle left = board.getElementAt(0, 0), right = board.getElementAt(1, 0);
		ElementActor a = left.findElement(0, 0);
		drop(a, first);
		assertSame(a.info.type, first.targetType);
		// A tile of another type is refused and goes back to its cubicle.
		ElementActor b = left.findElement(0, 1);
		drop(b, first);
		assertSame(left, b.board);
		drop(b, second);
		drop(left.findElement(0, 2), first);
		drop(right.findElement(0, 1), first);
		// The full target is emptied and takes a new type again.
		assertTrue(first.elements.isEmpty());
		assertNull(first.targetType);
		assertFalse(won);
		drop(right.findElement(0, 0), second);
		drop(right.findElement(0, 2), second);
		assertTrue(board.isCleared());
		assertTrue(won);
	}
}
