package app.triple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import app.level.LevelLoader;
import app.widgets.SpineActor;

import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import escape.EscapeHud;
import escape.EscapeScene;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The chase of level 63, an escape level, and its top bar. Their host waits for BoosterHost, so a
 * proxy stands in for it and answers the board and the stage.
 */
public class EscapeSceneTest {
	@BeforeClass
	public static void startGame() {
		TripleLevelTest.startGame();
	}

	@Test
	public void theRunDrainsWhileTheChickEscapesAndTheWolfClosesIn() {
		final GameBoard board = new GameBoard(new LevelLoader().loadLevel(63));
		final Stage stage = GameHolder.getScreen().getStage();
		GameLevelHost host = (GameLevelHost) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { GameLevelHost.class },
				(proxy, method, args) -> method.getName().equals("getGameData") ? board
						: method.getName().equals("getStage") ? stage : null);
		EscapeHud hud = new EscapeHud(host);
		hud.setUp();
		board.bonus = 2;
		hud.updateCountdown(0);
		assertEquals("4m", ((Label) hud.timerView.counter).getText().toString());

		board.moveSpeed = 40;
		EscapeScene scene = new EscapeScene(host);
		stage.addActor(scene);
		scene.escaping = true;
		Group wolf = (Group) scene.layers.extra;
		float start = wolf.getX();
		for (int i = 0; i < 700; i++) {
			stage.act(0.05f);
			stage.draw();
		}
		assertEquals(5, board.moveSpeed, 0.01f);
		assertTrue(wolf.getX() > start);
		assertEquals("worry", ((SpineActor) scene.player.widgets.spine).getCurrentAnimationName());
		scene.remove();
	}
}
