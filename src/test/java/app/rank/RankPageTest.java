package app.rank;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.data.PlayerData;
import app.player.PlayerProfile;
import app.core.MenuStage;
import cn.lorrolix.restful.service.StandInClient;
import cn.lorrolix.screens.MainScreen;
import cn.lorrolix.restful.entity.SocializeUser;

/** The rank page lists the stand-in's players by stars, with the player's own place. */
public class RankPageTest {
	private static SocializeUser user(String name, long stars) {
		SocializeUser user = new SocializeUser();
		user.setDisplayName(name);
		user.setStar(stars);
		// The PK score and the daily cups follow the stars, so every board built from these users
		// keeps the same order.
		user.setPkScore(stars * 2);
		user.setDailyCups((int) stars);
		return user;
	}

	@Test
	public void starBoardListsPlayersInOrderAndThePlayersOwnRank() throws Exception {
		MenuStage.get();
		StandInClient.save(user("Ann", 30));
		StandInClient.save(user("Bob", 50));
		StandInClient.save(user("Cid", 10));
		PlayerData player = PlayerProfile.getInstance().playerData;
		player.id.set(StandInClient.save(user("Me", 20)));
		player.tripleStar.set(20);

		RankPage page = (RankPage) MenuStage.hub(MainScreen.PAGE_RANK).getPages().get(MainScreen.PAGE_RANK);
		// Loading ends asynchronously; the wait ends only when the four rows and the own place of
		// 3 (Bob 50, Ann 30, Me 20) are all shown.
		MenuStage.until(page.getStage(), () -> !page.isDataLoading && page.userTable.getChildren().size == 4
				&& page.myStarLine.views.valueLabel.getText().toString().equals("3"));

		List<String> names = new ArrayList<>();
		for (Actor row : page.userTable.getChildren()) {
			names.add(((RankPage.RankLine) row).views.countLabel.getText().toString());
		}
		// Rows are sorted by stars, highest first: 50, 30, 20, 10.
		assertEquals(List.of("Bob", "Ann", "Me", "Cid"), names);
		RankPage.RankLine first = (RankPage.RankLine) page.userTable.getChildren().get(0);
		assertEquals("50", first.views.titleLabel.getText().toString());
		// Only the third row, the player's own, shows imageD here.
		assertEquals(true, ((RankPage.RankLine) page.userTable.getChildren().get(2)).views.imageD.isVisible());
	}
}
