package app.triple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.data.PlayerData;
import app.dialog.TripleSuccessDialog;
import app.player.PlayerProfile;
import app.triple.TripleLevelTest.Host;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.restful.service.StandInClient;
import leaderboard.RankingList;
import restful.RestfulServices;

/**
 * The win dialog's ranking: the own row sits by its stars among the stand-in's players and climbs as
 * the won stars arrive.
 */
public class RankingListTest {
	@BeforeClass
	public static void startGame() throws Exception {
		TripleLevelTest.startGame();
	}

	private static int save(String name, long stars) throws Exception {
		SocializeUser user = new SocializeUser();
		user.setDisplayName(name);
		user.setStar(stars);
		return StandInClient.save(user);
	}

	private static String name(RankingList.RankingLine row) {
		return ((Label) row.findActor("nameLabel")).getText().toString();
	}

	@Test
	public void theOwnRowClimbsPastTheRowsItsNewStarsBeat() throws Exception {
		save("A", 120);
		save("B", 95);
		save("C", 80);
		PlayerData player = PlayerProfile.getInstance().playerData;
		player.tripleStar.set(90);
		player.tripleLevels.set(0);
		// the player's own record, registered at the start, takes the stars as the game saves them
		for (int i = 0; i < 400 && player.id.get() == 0; i++) {
			// Up to 400 waits of 25 ms, ten seconds in all, for the game to register the player
			// and set its id.
			Thread.sleep(25);
		}
		StandInClient.call(cb -> RestfulServices.userService.updateUser(player.toSocializeUser(), cb));
		Host host = new Host(1);
		// The board loads its ranking on its own; clearing the level before it arrives would show
		// no rows.
		for (int i = 0; i < 400 && host.board.ranking == null; i++) {
			Thread.sleep(25);
		}
		host.clearLevelOne();
		host.play(5);
		RankingList list = host.dialog(TripleSuccessDialog.class).rankingPanel;
		List<String> rows = new ArrayList<>();
		for (RankingList.RankingLine row : list.rows) {
			rows.add(name(row) + " " + row.rankLabel.getText() + " " + row.starLabel.getText());
		}
		// With 100 stars after the win, the own row passes B (95) and C (80) and ends second,
		// behind A (120).
		assertEquals(Arrays.asList("A 1 120", player.displayName.get() + " 2 100", "B 3 95", "C 4 80"), rows);
		// The own row sits at the second row's place, rowY(1).
		assertEquals(list.rowY(1), list.selfRow.getY(), 0.01f);
		// Only the own row is lit.
		assertTrue(list.selfRow.findActor("lightBg").isVisible());
		assertFalse(list.rows.get(0).findActor("lightBg").isVisible());
	}
}
