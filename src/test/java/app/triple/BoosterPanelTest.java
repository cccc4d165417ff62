/*
 * Tests the hint and refresh boosters through a TripleLevelTest host. Each test stores booster
 * counts in the game settings preferences, builds a level, taps a slot and lets the board play. It
 * then checks the hint panel, the stored counts and the tile layout. Layouts are compared as
 * sorted strings of cubicle index, position and kind, so the order of tiles on the board does not
 * matter.
 */
package app.triple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.MenuStage;
import app.core.PreferencesUtil;
import app.cubicle.Cubicle;
import app.player.PlayerProfile;

import booster.BoosterPanel;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementType;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

/** The booster panel on a classic board (level 30, where both boosters are unlocked). */
public class BoosterPanelTest {
	@BeforeClass
	public static void startGame() {
		TripleLevelTest.startGame();
	}

	static TripleLevelTest.Host host(int level, int hints, int refreshes) {
		// Counts are stored before the host is built, so the level starts with them.
		PreferencesUtil.putInt(PlayerProfile.getInstance().gameSettingPrefs, BoosterType.boosterHint.code, hints, true);
		PreferencesUtil.putInt(PlayerProfile.getInstance().gameSettingPrefs, BoosterType.boosterRefresh.code, refreshes, true);
		return new TripleLevelTest.Host(level);
	}

	/** Taps the booster's slot with the pointer and lets the board play for 2 s. */
	static void tap(TripleLevelTest.Host host, BoosterType type) {
		MenuStage.click(((BoosterPanel) host.rules).slot(type));
		// Two seconds of play lets the booster's effect finish before the asserts.
		host.play(2);
	}

	@Test
	public void hintMarksThreeAlikeAndTakesOneHint() {
		TripleLevelTest.Host host = host(30, 2, 0);
		tap(host, BoosterType.boosterHint);
		Set<Object> types = new HashSet<Object>();
		for (Actor mark : host.layer.hintPanel.getChildren()) {
			// Each mark carries its tile as user object, so its kind can be read.
			types.add(((ElementActor) mark.getUserObject()).info.type);
		}
		// Three marks of one kind: a single triple is shown.
		assertEquals(3, host.layer.hintPanel.getChildren().size);
		assertEquals(1, types.size());
		assertEquals(1, BoosterPanel.count(BoosterType.boosterHint));
		assertTrue(host.board.filled);
	}

	@Test
	public void refreshDealsTheTilesAgainAndTakesOneRefresh() {
		TripleLevelTest.Host host = host(30, 0, 1);
		List<String> before = layout(host);
		tap(host, BoosterType.boosterRefresh);
		assertEquals(0, BoosterPanel.count(BoosterType.boosterRefresh));
		List<String> after = layout(host);
		assertEquals(before.size(), after.size());
		// Same number of tiles but a different sorted layout; a refresh that dealt the same layout
		// fails here.
		assertFalse(before.equals(after));
		for (Object tile : host.board.getAllElements()) {
			Cubicle cubicle = ((ElementActor) tile).board;
			// Every tile must sit inside the cubicle it names.
			assertTrue(((ElementActor) tile).isDescendantOf(cubicle));
		}
		assertTrue(host.board.filled);

		// with none left, a tap does nothing
		tap(host, BoosterType.boosterHint);
		assertEquals(0, host.layer.hintPanel.getChildren().size);
	}

	/** With the last three of a kind left (level 41 is level 1's two triples), a refresh deals all three again. */
	@Test
	public void refreshKeepsTheLastThreeTiles() {
		TripleLevelTest.Host host = host(41, 0, 1);
		ElementType kind = ((ElementActor) host.board.getAllElements().get(0)).info.type;
		// Drags tiles of the first tile's kind through triples until only three tiles remain.
		TripleLevelTest.solve(host.board, host::drag, kind, () -> host.board.getAllElements().size() == 3);
		tap(host, BoosterType.boosterRefresh);
		assertEquals(3, host.board.getAllElements().size());
	}

	/** Each tile's kind by its cubicle, row and slot. */
	private static List<String> layout(TripleLevelTest.Host host) {
		List<String> layout = new ArrayList<String>();
		for (Object o : host.board.getAllElements()) {
			ElementActor tile = (ElementActor) o;
			// Key shaped as cubicleIndex,posX,posY=type, for example "2,0,1=eleBomb".
			layout.add(host.board.cells.indexOf(tile.board) + "," + tile.info.posX + "," + tile.info.posY + "=" + tile.info.type);
		}
		// Sorted so board order does not affect the comparison.
		java.util.Collections.sort(layout);
		return layout;
	}

	@Test
	public void boostersAreLockedBelowTheirUnlockLevel() {
		TripleLevelTest.Host host = host(1, 5, 5);
		List<?> before = host.board.getAllElements();
		tap(host, BoosterType.boosterHint);
		tap(host, BoosterType.boosterRefresh);
		// Below the unlock level the taps spend nothing.
		assertEquals(5, BoosterPanel.count(BoosterType.boosterHint));
		assertEquals(5, BoosterPanel.count(BoosterType.boosterRefresh));
		assertEquals(0, host.layer.hintPanel.getChildren().size);
		assertEquals(before, host.board.getAllElements());
		// The count badge stays hidden on a locked slot.
		assertFalse(((BoosterPanel) host.rules).slot(BoosterType.boosterHint).findActor("count").isVisible());
	}
}
