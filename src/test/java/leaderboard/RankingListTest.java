package leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.core.HeadlessGdx;
import app.core.UiBinder;
import app.data.PlayerData;
import app.player.PlayerProfile;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.restful.entity.UserRankingInfo;

/**
 * The win dialog's ranking: the own row sits by its stars and climbs as the won stars arrive; the
 * quit dialog's badges: what leaving the level loses.
 */
public class RankingListTest {

	@BeforeClass
	public static void start() {
		HeadlessGdx.start();
		LorroLix.resourceLoader.load("freefonts.xml");
		LorroLix.resourceLoader.assetManager.finishLoading();
	}

	private static SocializeUser user(int id, String name, long stars) {
		SocializeUser user = new SocializeUser();
		user.setId(id);
		user.setDisplayName(name);
		user.setStar(stars);
		return user;
	}

	private static String rank(RankingList.RankingLine row) {
		return row.rankLabel.getText().toString();
	}

	@Test
	public void theOwnRowClimbsPastTheRowsItsNewStarsBeat() {
		PlayerData player = PlayerProfile.getInstance().playerData;
		player.id.set(7);
		player.tripleStar.set(95);
		UserRankingInfo info = new UserRankingInfo();
		info.setSkip(10);
		info.setUsers(Arrays.asList(user(1, "A", 120), user(2, "B", 100), user(7, "me", 90), user(3, "C", 80)));

		RankingList list = new RankingList(info, 660, 300);
		RankingList.RankingLine self = list.selfRow;
		assertEquals(Arrays.asList("A", "B", player.displayName.get(), "C"), Arrays.asList(
				name(list, 0), name(list, 1), name(list, 2), name(list, 3)));
		assertEquals("13", rank(self));
		assertEquals("95", self.starLabel.getText().toString());
		assertTrue(self.findActor("lightBg").isVisible());
		assertFalse(list.rows.get(0).findActor("lightBg").isVisible());

		// the win's stars arrive coin by coin, as the dialog's coin callback adds them
		self.star += 30;
		list.animateSelfRankUp();
		list.act(1f);
		assertEquals(0, list.rows.indexOf(self));
		assertEquals("11", rank(self));
		assertEquals("12", rank(list.rows.get(1)));
		assertEquals("13", rank(list.rows.get(2)));
		assertEquals("14", rank(list.rows.get(3)));
		assertEquals(list.rowY(0), self.getY(), 0.01f);
		assertEquals(list.rowY(2), list.rows.get(2).getY(), 0.01f);
	}

	private static String name(RankingList list, int index) {
		return ((Label) list.rows.get(index).findActor("nameLabel")).getText().toString();
	}

	@Test
	public void theQuitBadgesShowTheLevelsStarsAndTheWinStreak() {
		PlayerProfile.getInstance().playerData.winStreakLevels.set(3);
		RankBadge level = new RankBadgeItem(25);
		RankBadge self = new RankSelfBadge();
		for (RankBadge badge : new RankBadge[] {level, self}) {
			UiBinder.bind(badge, badge.tag);
			badge.initUI();
			badge.updateLabel();
		}
		assertEquals("+25", level.countLabel.getText().toString());
		assertEquals("3", self.countLabel.getText().toString());
	}
}
