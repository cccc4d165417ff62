package app.triple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.core.MenuStage;
import app.cubicle.Cubicle;
import app.cubicle.VendingCubicle;
import app.game.state.GameBoard;
import app.triple.TripleLevelTest.Host;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementType;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;

/** The special tiles and cubicles of the first 20 levels, each on the level that brings it. */
public class SpecialTilesTest {

	@BeforeClass
	public static void startGame() {
		TripleLevelTest.startGame();
	}

	/** The tiles of the kind on the board; all of them if kind is null. */
	private static int count(GameBoard board, ElementType type) {
		return type == null ? board.getAllElements().size() : kinds(board).getOrDefault(type, 0);
	}

	/** The last tile on the board the test holds for, or null. */
	private static ElementActor tile(GameBoard board, Predicate<ElementActor> test) {
		ElementActor found = null;
		for (Object o : board.getAllElements()) {
			found = test.test((ElementActor) o) ? (ElementActor) o : found;
		}
		return found;
	}

	/** The last shelf of the board the test holds for, or null. */
	private static Cubicle shelf(GameBoard board, Predicate<Cubicle> test) {
		Cubicle found = null;
		for (Cubicle c : board.cells) {
			found = test.test(c) ? c : found;
		}
		return found;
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
		MenuStage.click(tile(host.board, e -> e.info.type == ElementType.eleMagnet));
		host.play(3);
		assertEquals(before - 4, host.board.getAllElements().size());
	}

	/** The tiles on the board by kind. */
	private static Map<ElementType, Integer> kinds(GameBoard board) {
		Map<ElementType, Integer> kinds = new HashMap<>();
		for (Object o : board.getAllElements()) {
			kinds.merge(((ElementActor) o).info.type, 1, Integer::sum);
		}
		return kinds;
	}

	/**
	 * Drags tiles of the kind (any if null) together until a triple with them has gone, which runs a
	 * turn, and answers the tiles by kind just before the last drag; time is the level's time then.
	 */
	private static Map<ElementType, Integer> triple(Host host, ElementType kind, float[] time) {
		int count = count(host.board, kind);
		List<Map<ElementType, Integer>> before = new ArrayList<>();
		TripleLevelTest.solve(host.board, (tile, target, slot) -> {
			before.add(0, kinds(host.board));
			time[0] = host.board.speed;
			host.drag(tile, target, slot);
		}, kind, () -> count(host.board, kind) < count);
		return before.get(0);
	}

	/** The tiles of each kind that went since then. */
	private static Map<ElementType, Integer> gone(Host host, Map<ElementType, Integer> then) {
		Map<ElementType, Integer> now = kinds(host.board), gone = new HashMap<>();
		for (ElementType kind : then.keySet()) {
			gone.put(kind, then.get(kind) - now.getOrDefault(kind, 0));
		}
		return gone;
	}

	/** A triple of clocks gives the level 30 seconds more, once. */
	@Test
	public void clockTripleAsksForThirtySeconds() {
		Host host = new Host(6);
		host.play(40);
		float[] time = new float[1];
		triple(host, ElementType.eleClock, time);
		assertEquals(time[0] + 3 - 30, host.board.speed, 0.1f);
		assertFalse(host.board.levelCompleted);
	}

	/** A triple of bombs sends bombs that blow up three tiles of one kind. */
	@Test
	public void bombTripleBlowsUpThreeTiles() {
		Host host = new Host(4);
		Map<ElementType, Integer> gone = gone(host, triple(host, ElementType.eleBomb, new float[1]));
		assertEquals(3, (int) gone.remove(ElementType.eleBomb));
		assertTrue(gone.toString(), gone.containsValue(3));
	}

	/** A locked tile cannot be picked up. */
	@Test
	public void lockedTileCannotBeDragged() {
		Host host = new Host(9);
		ElementActor locked = tile(host.board, e -> e.lock != null);
		Cubicle from = locked.board;
		host.drag(locked, host.board.cells.get(from == host.cell(0) ? 1 : 0), 0);
		assertSame(from, locked.board);
	}

	/** A covered shelf takes no tile until its covering is gone. */
	@Test
	public void coveredShelfTakesNoTile() {
		Host host = new Host(10);
		Cubicle covered = shelf(host.board, c -> c.topActor != null);
		ElementActor tile = tile(host.board, ElementActor::canTouch);
		Cubicle from = tile.board;
		host.drag(tile, covered, 2);
		assertSame(from, tile.board);
	}

	/** Every turn a time bomb's fuse burns down; at zero the level is lost. */
	@Test
	public void timeBombLosesTheLevelWhenItsFuseIsOut() {
		Host host = new Host(12);
		ElementActor bomb = tile(host.board, e -> e.effect != null && e.board.canAccept());
		int fuse = bomb.effect.fuse;
		ElementType other = tile(host.board, e -> e.info.type != bomb.info.type).info.type;
		triple(host, other, new float[1]);
		assertEquals(fuse - 1, bomb.effect.fuse);
		assertFalse(host.lost());
		bomb.effect.fuse = 1;
		triple(host, other, new float[1]);
		host.play(2);
		assertTrue(host.lost());
	}

	/** Switches flip every turn. */
	@Test
	public void switchesFlipEveryTurn() {
		Host host = new Host(11);
		Cubicle open = shelf(host.board, c -> c.pending != null && c.pending.opened);
		ElementActor tile = tile(host.board, e -> e.canTouch() && e.board != open);
		host.drag(tile, shelf(host.board, c -> c.canAccept() && c.elements.size() < 3 && c != tile.board && c != open), 2);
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

	/** A triple with crystal balls takes one more tile of its other tiles' kind off the board for each ball. */
	@Test
	public void crystalBallRemovesOneTileOfItsKind() {
		Host host = new Host(7);
		Map<ElementType, Integer> gone = gone(host, triple(host, ElementType.eleCrystalBall, new float[1]));
		gone.remove(ElementType.eleCrystalBall);
		assertTrue(gone.toString(), gone.containsValue(3));
		for (int n : gone.values()) {
			assertEquals(gone.toString(), 0, n % 3);
		}
	}

	/** Each turn one covering is hit; a covering goes after four hits. */
	@Test
	public void coveringIsHitEveryTurn() {
		Host host = new Host(10);
		int hits = 0;
		for (Cubicle c : host.board.cells) {
			hits += c.topActor != null ? c.topActor.animFrame : 0;
		}
		triple(host, null, new float[1]);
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
		Cubicle home = shelf(host.board, c -> c.overlay != null);
		int jumps = home.overlay.counter;
		triple(host, null, new float[1]);
		Cubicle now = shelf(host.board, c -> c.overlay != null);
		assertTrue(now != home);
		assertEquals(jumps - 1, now.overlay.counter);
	}

	/** A vending machine shows its next tile after a turn, and the level's clock runs on after it. */
	@Test
	public void vendingMachineTurnLeavesTheClockRunning() {
		Host host = new Host(17);
		Cubicle vending = shelf(host.board, c -> c instanceof VendingCubicle);
		ElementActor shown = (ElementActor) vending.elements.get(vending.elements.size() - 1);
		triple(host, null, new float[1]);
		host.play(3);
		assertTrue(shown != vending.elements.get(vending.elements.size() - 1));
		assertFalse(host.board.inputLocked);
	}

	/** Each shelf emptied on a level with waiting shelves goes, and a waiting shelf takes its place
	 *  (the deal is random: one move may empty both the shelf it takes from and the one it clears). */
	@Test
	public void waitingShelfFillsAnEmptiedPlace() {
		Host host = new Host(16);
		assertEquals(3, host.board.lowerCells.size());
		TripleLevelTest.solve(host.board, host::drag, null, () -> host.board.lowerCells.size() < 3);
		assertTrue(host.board.lowerCells.size() < 3);
		assertEquals(9, host.board.cells.size());
	}
}
