package app.triple;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.cubicle.Cubicle;
import app.cubicle.StaticTargetCubicle;
import app.game.StaticBoardState;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.LevelMode;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Level 62, a static-target level, on its host (StaticBoardScene): the board layer StaticBoardState
 * with its row of two targets under the cubicles; tiles go only into the targets.
 */
public class StaticTargetLevelTest {
	private TripleLevelTest.Host host;
	private StaticTargetCubicle first, second;
	/** The two cubicles: "1,2,1" and "2,1,2". */
	private Cubicle left, right;

	@BeforeClass
	public static void startGame() {
		TripleLevelTest.startGame();
	}

	private void open() {
		host = new TripleLevelTest.Host(62);
		assertSame(LevelMode.staticTarget, host.board.levelData.mode);
		// Targets 0 and 1 of the slot area.
		first = ((StaticBoardState) host.layer).slotArea.cubicles.get(0);
		second = ((StaticBoardState) host.layer).slotArea.cubicles.get(1);
		left = host.cell(0);
		right = host.cell(1);
	}

	/** Drags the tile of the given slot onto the target's next free place. */
	private void drop(Cubicle from, int slot, StaticTargetCubicle target) {
		// findElement(0, slot) takes the tile from row 0 of the cubicle.
		host.drag(from.findElement(0, slot), target, target.elements.size());
	}

	/** The three tiles of type 1 into the first target. */
	private void fillFirst() {
		// Type 1 sits at slots 0 and 2 of left ("1,2,1") and at slot 1 of right ("2,1,2").
		drop(left, 0, first);
		drop(left, 2, first);
		drop(right, 1, first);
	}

	@Test
	public void aTileGivesAnEmptyTargetItsTypeAndOneOfAnotherTypeGoesBack() {
		open();
		// a is a "1" and b a "2"; once a has typed the target, b is refused and stays in left.
		ElementActor a = left.findElement(0, 0), b = left.findElement(0, 1);
		drop(left, 0, first);
		assertSame(a.info.type, first.targetType);
		drop(left, 1, first);
		assertSame(left, b.board);
	}

	@Test
	public void aFullTargetIsEmptiedAndTakesANewType() {
		open();
		fillFirst();
		// A full target is emptied and its type set back to null.
		assertTrue(first.elements.isEmpty());
		assertNull(first.targetType);
		assertFalse(host.won());
	}

	@Test
	public void everyTileInATargetWins() {
		open();
		fillFirst();
		// The three "2"s left go into the second target, which clears the board.
		drop(left, 1, second);
		drop(right, 0, second);
		drop(right, 2, second);
		assertTrue(host.board.isCleared());
		host.play(3);
		assertTrue(host.won());
		assertFalse(host.lost());
	}
}
