package app.triple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.cubicle.Cubicle;
import app.cubicle.MovableTargetCubicle;

import board.BoardState;

import booster.BoosterPanel;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.triple.entity.ElementActor;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Level 61, a movable-target level, on its host (BoardScene): each tile goes into the cubicle of
 * its type in the scrolling column; three there finish it.
 */
public class MovableTargetLevelTest {
	@BeforeClass
	public static void startGame() {
		TripleLevelTest.startGame();
	}

	private static List<?> column(TripleLevelTest.Host host) {
		return ((BoardState) host.layer).tileColumns.cubicles;
	}

	/** The column's cubicle that collects the tile's type. */
	private static MovableTargetCubicle target(TripleLevelTest.Host host, ElementActor tile) {
		for (Object cubicle : column(host)) {
			if (((MovableTargetCubicle) cubicle).type == tile.info.type) {
				return (MovableTargetCubicle) cubicle;
			}
		}
		return null;
	}

	/** A tile of a cubicle's front row, the row the player can drag from. */
	private static ElementActor frontTile(TripleLevelTest.Host host) {
		for (Cubicle cubicle : host.board.cells) {
			for (ElementActor tile : cubicle.elements) {
				if (tile.info.posX == cubicle.maxRow()) {
					return tile;
				}
			}
		}
		return null;
	}

	@Test
	public void everyTileInTheTargetOfItsTypeWins() {
		TripleLevelTest.Host host = new TripleLevelTest.Host(61);
		assertEquals(6, host.board.getAllElements().size());
		// Each pass moves one front tile into its target, so the loop ends once all 6 tiles are
		// collected.
		while (!host.board.getAllElements().isEmpty()) {
			ElementActor tile = frontTile(host);
			MovableTargetCubicle target = target(host, tile);
			// This loop has no bound; it relies on every target scrolling back into view.
			while (!target.isInView()) {
				// a target that scrolled out takes no tiles until it comes back
				host.play(0.5f);
			}
			// The slot is the target's current size, its next free place.
			host.drag(tile, target, target.elements.size());
			assertTrue(target.elements.contains(tile));
		}
		host.play(3);
		assertTrue(host.won());
		assertFalse(host.lost());
	}

	@Test
	public void hintFillsATargetWithThreeOfItsTypeAndTakesOneHint() {
		TripleLevelTest.Host host = BoosterPanelTest.host(61, 2, 0);
		BoosterPanelTest.tap(host, BoosterType.boosterHint);
		assertEquals(1, BoosterPanel.count(BoosterType.boosterHint));
		// Of the 6 tiles, the hint moved 3 into one target, leaving 3 on the board and exactly one
		// target full.
		assertEquals(3, host.board.getAllElements().size());
		int filled = 0;
		for (Object o : column(host)) {
			MovableTargetCubicle cubicle = (MovableTargetCubicle) o;
			if (cubicle.isFull()) {
				filled++;
				for (Object tile : cubicle.elements) {
					assertEquals(cubicle.type, ((ElementActor) tile).info.type);
				}
			}
		}
		assertEquals(1, filled);
	}
}
