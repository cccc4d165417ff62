package app.triple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.cubicle.BasketCubicle;
import app.cubicle.ConveyerBeltCubicle;
import app.cubicle.Cubicle;
import app.cubicle.VendingCubicle;
import app.game.state.GameBoard;
import app.triple.TripleLevelTest.Host;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementType;

import com.badlogic.gdx.math.Vector2;

import org.junit.BeforeClass;
import org.junit.Test;

/** The special tiles and cubicles of the first 20 levels, each on the level that brings it. */
public class SpecialTilesTest {

	@BeforeClass
	public static void startGame() {
		TripleLevelTest.startGame();
	}

	private static int count(GameBoard board, ElementType type) {
		int n = 0;
		for (Object o : board.getAllElements()) {
			if (((ElementActor) o).info.type == type) {
				n++;
			}
		}
		return n;
	}

	private static ElementActor first(GameBoard board, ElementType type) {
		for (Object o : board.getAllElements()) {
			if (((ElementActor) o).info.type == type) {
				return (ElementActor) o;
			}
		}
		return null;
	}

	/** Every one of the first 20 levels builds its board and can be played for a moment. */
	@Test
	public void everyLevelBuildsAndPlays() {
		for (int level = 1; level <= 20; level++) {
			Host host = new Host(level);
			assertFalse("level " + level, host.board.cells.isEmpty());
			assertFalse("level " + level, host.board.isCleared());
			host.play(0.5f);
			assertFalse("level " + level, host.lost());
		}
	}

	/** A magnet takes three tiles of one kind with it when it is touched. */
	@Test
	public void magnetRemovesThreeOfAKind() {
		Host host = new Host(5);
		int before = host.board.getAllElements().size();
		ElementActor magnet = first(host.board, ElementType.eleMagnet);
		host.layer.boardController.triggerMagnet(magnet);
		host.play(3);
		assertEquals(before - 4, host.board.getAllElements().size());
	}

	/** A triple of clocks asks the host for 30 seconds more, once. */
	@Test
	public void clockTripleAsksForThirtySeconds() {
		Host host = new Host(6);
		host.board.speed = 40;
		host.board.levelCompleted = true;
		host.layer.boardController.onBoardUpdate();
		host.play(1);
		assertEquals(40 - 30 + 1, host.board.speed, 0.1f);
		assertFalse(host.board.levelCompleted);
	}

	/** A triple of bombs sends bombs that blow up three tiles of one kind. */
	@Test
	public void bombTripleBlowsUpThreeTiles() {
		Host host = new Host(4);
		int before = host.board.getAllElements().size();
		host.board.pendingActions.add(new Vector2(360, 640));
		host.layer.boardController.onBoardUpdate();
		host.play(3);
		assertEquals(before - 3, host.board.getAllElements().size());
	}

	/** "locks" lock tiles and "boxes" box them, as the map's properties say. */
	@Test
	public void locksAndBoxesAreWhatTheirPropertiesSay() {
		Host locks = new Host(9);
		Host boxes = new Host(8);
		int locked = 0, boxed = 0;
		for (Object o : locks.board.getAllElements()) {
			locked += ((ElementActor) o).lock != null ? 1 : 0;
		}
		for (Object o : boxes.board.getAllElements()) {
			boxed += ((ElementActor) o).box != null ? 1 : 0;
		}
		assertTrue(locked > 0);
		assertTrue(boxed > 0);
	}

	/** A locked tile cannot be picked up. */
	@Test
	public void lockedTileCannotBeDragged() {
		Host host = new Host(9);
		for (Object o : host.board.getAllElements()) {
			ElementActor e = (ElementActor) o;
			if (e.lock != null) {
				assertFalse(e.onTouch());
				return;
			}
		}
	}

	/** A covered shelf takes no tile until its covering is gone. */
	@Test
	public void coveredShelfTakesNoTile() {
		Host host = new Host(10);
		Cubicle covered = null;
		for (Cubicle c : host.board.cells) {
			if (c.topActor != null) {
				covered = c;
			}
		}
		assertNotNull(covered);
		assertFalse(covered.canAccept());
	}

	/** Vending, basket and conveyer cubicles are built where the maps ask for them. */
	@Test
	public void cubicleKindsComeFromTheMaps() {
		assertTrue(hasKind(new Host(17).board, VendingCubicle.class));
		assertTrue(hasKind(new Host(18).board, BasketCubicle.class));
		assertTrue(hasKind(new Host(18).board, ConveyerBeltCubicle.class));
	}

	private static boolean hasKind(GameBoard board, Class<?> kind) {
		for (Cubicle c : board.cells) {
			if (kind.isInstance(c)) {
				return true;
			}
		}
		return false;
	}

	/** Waiting cubicles wait below the board. */
	@Test
	public void waitingCubiclesWait() {
		Host host = new Host(16);
		assertEquals(3, host.board.lowerCells.size());
	}

	/** The tiles of each special kind are dealt on their level. */
	@Test
	public void specialTilesAreDealt() {
		assertEquals(3, count(new Host(4).board, ElementType.eleBomb));
		assertEquals(3, count(new Host(6).board, ElementType.eleClock));
		assertEquals(2, count(new Host(7).board, ElementType.eleCrystalBall));
		assertEquals(6, count(new Host(13).board, ElementType.eleBalloon));
		assertEquals(9, count(new Host(14).board, ElementType.eleEggA));
	}

	/** Every turn a time bomb's fuse burns down; at zero the level is lost. */
	@Test
	public void timeBombLosesTheLevelWhenItsFuseIsOut() {
		Host host = new Host(12);
		ElementActor bomb = null;
		for (Object o : host.board.getAllElements()) {
			ElementActor e = (ElementActor) o;
			if (e.effect != null && e.board.canAccept()) {
				bomb = e;
			}
		}
		assertNotNull(bomb);
		int fuse = bomb.effect.fuse;
		host.layer.boardController.onBoardUpdate();
		host.play(2);
		assertEquals(fuse - 1, bomb.effect.fuse);
		assertFalse(host.lost());
		bomb.effect.fuse = 1;
		host.layer.boardController.onBoardUpdate();
		host.play(5);
		assertTrue(host.lost());
	}

	/** Switches flip every turn. */
	@Test
	public void switchesFlipEveryTurn() {
		Host host = new Host(11);
		Cubicle open = null;
		for (Cubicle c : host.board.cells) {
			if (c.pending != null && c.pending.opened) {
				open = c;
			}
		}
		assertNotNull(open);
		host.layer.boardController.onBoardUpdate();
		host.play(2);
		assertFalse(open.pending.opened);
	}

	/** The shelves of a scrolling row move while the level is played. */
	@Test
	public void conveyerRowScrolls() {
		Host host = new Host(15);
		Cubicle moving = null;
		for (Cubicle c : host.board.cellsByType.values().iterator().next()) {
			if (c.getX() > 0 && c.getX() < 460) {
				moving = c;
			}
		}
		float x = moving.getX();
		host.play(1);
		assertEquals(x - 35, moving.getX(), 2);
	}

	/** A crystal ball triple takes one tile of the kind it names off the board. */
	@Test
	public void crystalBallRemovesOneTileOfItsKind() {
		Host host = new Host(7);
		ElementType kind = host.board.levelData.elementTypes.get(0);
		int before = count(host.board, kind);
		host.board.newElements.add(kind);
		host.layer.boardController.onBoardUpdate();
		host.play(2);
		assertEquals(before - 1, count(host.board, kind));
	}

	/** Each turn one covering is hit; a covering goes after four hits. */
	@Test
	public void coveringIsHitEveryTurn() {
		Host host = new Host(10);
		int hits = 0;
		for (Cubicle c : host.board.cells) {
			hits += c.topActor != null ? c.topActor.animFrame : 0;
		}
		host.layer.boardController.onBoardUpdate();
		host.play(2);
		int after = 0;
		for (Cubicle c : host.board.cells) {
			after += c.topActor != null ? c.topActor.animFrame : 0;
		}
		assertEquals(hits - 1, after);
	}

	/** The cat jumps to another shelf after a turn. */
	@Test
	public void catJumpsToAnotherShelf() {
		Host host = new Host(19);
		Cubicle home = null;
		for (Cubicle c : host.board.cells) {
			if (c.overlay != null) {
				home = c;
			}
		}
		assertNotNull(home);
		int jumps = home.overlay.counter;
		host.layer.boardController.onBoardUpdate();
		host.play(2);
		Cubicle now = null;
		for (Cubicle c : host.board.cells) {
			if (c.overlay != null) {
				now = c;
			}
		}
		assertNotNull(now);
		assertTrue(now != home);
		assertEquals(jumps - 1, now.overlay.counter);
	}

	/** A shelf emptied on a level with waiting shelves goes, and a waiting shelf takes its place. */
	@Test
	public void waitingShelfFillsAnEmptiedPlace() {
		Host host = new Host(16);
		Cubicle emptied = host.cell(0);
		for (ElementActor e : new java.util.ArrayList<ElementActor>(emptied.elements)) {
			e.removeElement();
		}
		host.layer.boardController.onBoardUpdate();
		host.play(3);
		assertEquals(2, host.board.lowerCells.size());
		assertEquals(9, host.board.cells.size());
		assertFalse(host.board.cells.contains(emptied));
	}
}
