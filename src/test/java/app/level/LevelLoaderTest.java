package app.level;

import static org.junit.Assert.assertEquals;

import app.core.HeadlessGdx;

import cn.lorrolix.triple.entity.ElementCubicleInfo;
import cn.lorrolix.triple.entity.ElementInfo;
import cn.lorrolix.triple.entity.ElementType;
import cn.lorrolix.triple.entity.LevelData;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class LevelLoaderTest {

	@BeforeClass
	public static void start() {
		HeadlessGdx.start();
	}

	/** Level 1's map gives a row of three shelves holding two triples to sort. */
	@Test
	public void levelOneIsDealtInTriples() {
		LevelData level = new LevelLoader().loadLevel(1);
		assertEquals(3, level.spawnPoints.size());
		Map<ElementType, Integer> counts = new HashMap<ElementType, Integer>();
		for (ElementCubicleInfo cubicle : level.spawnPoints) {
			for (ElementInfo tile : cubicle.links) {
				counts.merge(tile.type, 1, Integer::sum);
			}
		}
		assertEquals(2, counts.size());
		for (int n : counts.values()) {
			assertEquals(3, n);
		}
	}

	/** A map asking for more switches than it has shelves switches every shelf. */
	@Test
	public void moreSwitchesThanShelvesSwitchEveryShelf() {
		LevelData level = new LevelLoader().loadLevel(9001);
		for (ElementCubicleInfo cubicle : level.spawnPoints) {
			assertEquals(true, cubicle.subType != null);
		}
	}

	/** A map asking for more double coverings than it has tiles covers every tile. */
	@Test
	public void moreDoubleCoveringsThanTilesCoverEveryTile() {
		LevelData level = new LevelLoader().loadLevel(9002);
		for (ElementCubicleInfo cubicle : level.spawnPoints) {
			for (ElementInfo tile : cubicle.links) {
				assertEquals("dCovering", tile.extras.get("dCoverings"));
			}
		}
	}
}
