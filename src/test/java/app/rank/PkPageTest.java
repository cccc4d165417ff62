package app.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.player.PlayerProfile;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.screens.MainScreen;
import slots.PkSlot;
import standin.BackendStandIn;
import ui.promo.PromoDialog;

/** The PK page's matching against the stand-in's players, as the hub builds the page. */
public class PkPageTest {
	private BackendStandIn server;

	@After
	public void stop() {
		server.stop();
	}

	private PkPage page(int passedLevels, int players) throws Exception {
		server = Hub.server();
		for (int i = 0; i < players; i++) {
			SocializeUser user = new SocializeUser();
			user.setDisplayName("P" + i);
			Hub.save(user);
		}
		PlayerProfile.getInstance().playerData.tripleLevels.set(passedLevels);
		PkPage page = Hub.build(new PkPage(Hub.screen(new MainScreen(new cn.lorrolix.frame.VGame(null)))));
		page.onShow(null);
		return page;
	}

	@Test
	public void belowLevel41ThePageIsLocked() throws Exception {
		PkPage page = page(10, 0);
		assertEquals(0, page.state);
		assertFalse(page.widgets.leftButton.isVisible());
		assertEquals("Unlocks at level 41", page.widgets.lockInfoLabel.getText().toString());
	}

	@Test
	public void enoughPlayersFillTheThirtyTwoSeats() throws Exception {
		PkPage page = page(50, 40);
		assertEquals(1, page.state);
		DailyChallengePageTest.click(page.widgets.leftButton);
		Hub.until(page.screen, () -> page.matchedUsers.size() == 32);
		assertEquals(3, page.state);
		for (Object slot : page.slots) {
			assertTrue(((PkSlot) slot).userGroup.isVisible());
		}
		assertTrue(((PkSlot) page.slots.get(0)).user.isSelf);
	}

	@Test
	public void tooFewPlayersEndInAMessageAfterThreeTries() throws Exception {
		PkPage page = page(50, 5);
		DailyChallengePageTest.click(page.widgets.leftButton);
		Hub.until(page.screen, () -> {
			for (Actor actor : page.getStage().getActors()) {
				if (actor instanceof PromoDialog) {
					return true;
				}
			}
			return false;
		});
		assertEquals(3, page.retryCount);
	}
}
