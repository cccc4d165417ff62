/*
 * Plays level 40, a road level, through its host and checks the road board layer and top bar.
 * start builds the host and plays three seconds, which releases the level's start. The tests then
 * check the three starting cubicles, a track mark after one move, a loss when the road reaches its
 * end, and a win by solving the board.
 */
package app.triple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.cubicle.Cubicle;

import cn.lorrolix.triple.entity.BoardGrid;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.LevelMode;

import com.badlogic.gdx.math.GridPoint2;

import game.board.BoardPanel;
import game.board.BoardScreen;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Level 40, a road level, on the road board layer (BoardScreen with its road rules) and the road
 * top bar, as the road host builds them; the start is the host's release.
 */
public class RoadModeTest {
	@BeforeClass
	public static void startGame() {
		TripleLevelTest.startGame();
	}

	private static TripleLevelTest.Host start() {
		TripleLevelTest.Host host = new TripleLevelTest.Host(40);
		// Three seconds of play let the road start before any test drags.
		host.play(3);
		return host;
	}

	@Test
	public void theRoadStartsWithThreeCubiclesWalkedFromTheStart() {
		TripleLevelTest.Host host = start();
		assertEquals(LevelMode.road, host.board.levelData.mode);
		assertEquals(3, host.board.cells.size());
		assertEquals(3, host.board.lowerCells.size());
		for (int i = 0; i < 3; i++) {
			Cubicle cubicle = host.board.cells.get(i);
			// Cubicles follow the grid's cell list in reverse: cubicle i is at point 2 - i.
			GridPoint2 point = (GridPoint2) host.board.levelData.grid.cellList.get(2 - i);
			// Each grid step is 230 wide and 160 high, so point (1, 2) puts a cubicle at (230,
			// 320).
			assertEquals(point.x * 230f, cubicle.getX(), 0.01f);
			assertEquals(point.y * 160f, cubicle.getY(), 0.01f);
		}
		// The arrow counter shows the three cubicles on the road.
		assertEquals("3", ((BoardScreen) host.layer).hud.arrowHolder.numLabel.getText().toString());
		assertTrue(host.board.filled);
		assertFalse(host.won());
		assertFalse(host.lost());
	}

	@Test
	public void aMoveLightsAMarkOnTheRoadTrack() {
		TripleLevelTest.Host host = start();
		Cubicle from = host.board.cells.get(0), to = host.board.cells.get(1);
		// Takes the tile in the front row (maxRow) at slot 0 of the first cubicle.
		host.drag(from.findElement(from.maxRow(), 0), to, 0);
		// One move lights exactly one mark on the road track.
		assertEquals(1, ((BoardPanel) host.topBar).roadView.count);
	}

	@Test
	public void theLevelIsLostWhenTheRoadReachesItsEnd() {
		TripleLevelTest.Host host = start();
		// Twenty moves at most, so the loop ends even if the loss never comes.
		for (int move = 0; move < 20 && !host.lost(); move++) {
			// a tile swapped with one of its kind on the next cubicle: a move that clears nothing
			Cubicle from = host.board.cells.get(0), to = host.board.cells.get(1);
			ElementActor tile = null, other = null;
			// The inner loops keep the last pair of tiles of the same kind found across the two
			// cubicles.
			for (ElementActor a : from.elements) {
				for (ElementActor b : to.elements) {
					if (a.info.type == b.info.type) {
						tile = a;
						other = b;
					}
				}
			}
			// Dropping on the other tile's slot swaps like for like, so nothing clears and the
			// road moves on.
			host.drag(tile, to, other.info.posY);
		}
		assertTrue(host.lost());
		BoardGrid road = host.board.levelData.grid;
		// The loss leaves a tile standing on the road's end point.
		assertNotNull(host.board.getElementAt(road.endPoint.x, road.endPoint.y));
	}

	@Test
	public void theLevelIsWonByMovesThatClearEveryCubicle() {
		TripleLevelTest.Host host = start();
		// solve finds the moves and host::drag makes each one on the host.
		TripleLevelTest.solve(host.board, host::drag);
		host.play(3);
		assertTrue(host.won());
		assertFalse(host.lost());
	}
}
