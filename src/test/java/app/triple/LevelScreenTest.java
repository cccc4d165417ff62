package app.triple;

import static org.junit.Assert.assertNotNull;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.LevelScreen;

import org.junit.BeforeClass;
import org.junit.Test;

/** The level list, as the game opens it. */
public class LevelScreenTest {

	@BeforeClass
	public static void startGame() {
		TripleLevelTest.startGame();
	}

	@Test
	public void listsTheLevelsFromTheFirst() {
		GameHolder.get().goScreen(LevelScreen.class);
		for (int frame = 0; frame < 60 && !(GameHolder.getScreen() instanceof LevelScreen); frame++) {
			GameHolder.get().render();
		}
		LevelScreen screen = (LevelScreen) GameHolder.getScreen();
		assertNotNull(screen.getStage().getRoot().findActor("level1"));
		assertNotNull(screen.getStage().getRoot().findActor("level" + screen.getLevels()));
	}
}
