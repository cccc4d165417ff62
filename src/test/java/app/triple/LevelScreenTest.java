package app.triple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import app.core.MenuStage;
import board.BoardScene;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.LevelScreen;

import escape.EscapeGameScreen;

import game.board.GameStage;

import org.junit.BeforeClass;
import org.junit.Test;

import statictarget.StaticBoardScene;

/** The level list, as the game opens it. */
public class LevelScreenTest {

	@BeforeClass
	public static void startGame() {
		TripleLevelTest.startGame();
	}

	private static LevelScreen open() {
		GameHolder.get().goScreen(LevelScreen.class);
		for (int frame = 0; frame < 60 && !(GameHolder.getScreen() instanceof LevelScreen); frame++) {
			GameHolder.get().render();
		}
		return (LevelScreen) GameHolder.getScreen();
	}

	@Test
	public void listsTheLevelsFromTheFirst() {
		LevelScreen screen = open();
		assertNotNull(screen.getStage().getRoot().findActor("level1"));
		assertNotNull(screen.getStage().getRoot().findActor("level" + screen.getLevels()));
	}

	@Test
	public void aLevelOfEachModeOpensOnItsOwnBoard() {
		Object[][] levels = { { 1, app.triple.board.BoardScreen.class }, { 40, GameStage.class },
				{ 61, BoardScene.class }, { 62, StaticBoardScene.class }, { 63, EscapeGameScreen.class } };
		for (Object[] level : levels) {
			MenuStage.click(open().getStage().getRoot().findActor("level" + level[0]));
			for (int frame = 0; frame < 30; frame++) {
				GameHolder.get().render();
			}
			TripleLevelTest.Host host = new TripleLevelTest.Host(0);
			assertSame(level[1], host.host.getClass());
			assertEquals(level[0], host.board.levelId);
			assertFalse(host.board.getAllElements().isEmpty());
		}
	}
}
