/*
 * Plays level 63, an escape level, on its host, and checks the chase and the distance shown in the
 * top bar. Tiles are dragged between cubicles with the shared Host, and play advances the level's
 * time. One test wins with two triples; the other waits until the wolf catches up, then revives
 * through the fail dialog and an ad.
 */
package app.triple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.MenuStage;
import app.dialog.FailDialog;
import app.widgets.SpineActor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import escape.EscapeGameScreen;
import escape.EscapeHud;
import escape.EscapeScene;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Level 63, an escape level (escape distance 6), on its host (EscapeGameScreen): the chase above
 * the board, the metres left in the top bar. Its cubicles hold "1,1", "1,2" and "2,2".
 */
public class EscapeLevelTest {
	@BeforeClass
	public static void startGame() {
		TripleLevelTest.startGame();
	}

	@Test
	public void twoTriplesCoverTheDistanceAndWin() {
		TripleLevelTest.Host host = new TripleLevelTest.Host(63);
		// The first triple: each triple adds 3 to the bonus and the top bar then reads "3m".
		host.drag(host.cell(1).findElement(0, 0), host.cell(0), 2);
		assertEquals(3, host.board.bonus);
		assertEquals("3m", ((Label) ((EscapeHud) host.topBar).timerView.counter).getText().toString());
		assertFalse(host.won());
		// The second triple reaches 6, the escape distance, and after three seconds the level is
		// won.
		host.drag(host.cell(1).findElement(0, 1), host.cell(2), 2);
		host.play(3);
		assertTrue(host.won());
		assertFalse(host.lost());
	}

	@Test
	public void theLevelIsLostWhenTheRunIsSpentAndTheWolfHasCaughtUpAndAnAdRevivesIt() throws InterruptedException {
		TripleLevelTest.Host host = new TripleLevelTest.Host(63);
		EscapeScene scene = ((EscapeGameScreen) host.host).scene;
		// The wolf is the scene's extra layer, and its x position shows the chase moving.
		Group wolf = (Group) scene.layers.extra;
		float start = wolf.getX();
		host.play(35);
		// After 35 s the move speed has slowed to 5 and the player's animation is "worry", but the
		// level is not yet lost.
		assertEquals(5, host.board.moveSpeed, 0.1f);
		assertTrue(wolf.getX() > start);
		assertEquals("worry", ((SpineActor) scene.player.widgets.spine).getCurrentAnimationName());
		assertFalse(host.lost());
		// Ten more seconds let the wolf catch up, and the level is lost.
		host.play(10);
		assertTrue(host.lost());
		assertFalse(host.won());

		MenuStage.click(host.dialog(FailDialog.class).findActor("revive"));
		TripleLevelTest.afterAd();
		host.play(10);
		assertFalse(host.lost());
		// After the revive the level runs on at move speed 30.
		assertEquals(30, host.board.moveSpeed, 0.1f);
	}
}
