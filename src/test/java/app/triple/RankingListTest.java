package app.triple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.MenuStage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.data.PlayerData;
import app.dialog.QuitLevelDialog;
import app.dialog.TripleSuccessDialog;
import app.player.PlayerProfile;
import app.triple.TripleLevelTest.Host;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.restful.service.StandInClient;
import leaderboard.RankBadgeItem;
import leaderboard.RankSelfBadge;
import leaderboard.RankingList;
import ui.promo.PauseDialog;

/**
 * The win dialog's ranking: the own row sits by its stars among the stand-in's players and climbs as
 * the won stars arrive; the quit dialog's badges: what leaving the level loses.
 */
public class RankingListTest {
	@BeforeClass
	public static void startGame() throws Exception {
		TripleLevelTest.startGame();
		StandInClient.start();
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
		player.id.set(save(player.displayName.get(), 90));
		player.tripleStar.set(90);
		player.tripleLevels.set(0);
		Host host = new Host(1);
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
		assertEquals(Arrays.asList("A 1 120", player.displayName.get() + " 2 100", "B 3 95", "C 4 80"), rows);
		assertEquals(list.rowY(1), list.selfRow.getY(), 0.01f);
		assertTrue(list.selfRow.findActor("lightBg").isVisible());
		assertFalse(list.rows.get(0).findActor("lightBg").isVisible());
	}

	/** Leaving a level asks first, showing the level's stars and the win streak that would be lost. */
	@Test
	public void theQuitBadgesShowTheLevelsStarsAndTheWinStreak() {
		PlayerProfile.getInstance().playerData.winStreakLevels.set(3);
		Host host = new Host(1);
		MenuStage.click(host.stage.getRoot().findActor("pauseButton"));
		MenuStage.click(host.dialog(PauseDialog.class).findActor("home"));
		host.play(1);
		Group badges = host.dialog(QuitLevelDialog.class).findActor("badgeGroup");
		Group group = (Group) badges.getChildren().first();
		assertEquals("+" + host.board.rewardCoins, ((RankBadgeItem) group.getChildren().get(0)).countLabel.getText().toString());
		assertEquals("3", ((RankSelfBadge) group.getChildren().get(1)).countLabel.getText().toString());
	}
}
