package app.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;


import app.core.MenuStage;
import app.player.PlayerProfile;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.restful.service.StandInClient;
import cn.lorrolix.screens.MainScreen;
import ui.promo.PromoDialog;

/** The hub's PK page: locked below level 41, and matching against too few of the stand-in's players. */
public class PkPageTest {
	private PkPage page(int passedLevels, int players) throws Exception {
		MenuStage.get();
		// With 5 players the names are "P0" to "P4".
		for (int i = 0; i < players; i++) {
			SocializeUser user = new SocializeUser();
			user.setDisplayName("P" + i);
			StandInClient.save(user);
		}
		PlayerProfile.getInstance().playerData.tripleLevels.set(passedLevels);
		return (PkPage) MenuStage.hub(MainScreen.PAGE_PK).getPages().get(MainScreen.PAGE_PK);
	}

	@Test
	public void belowLevel41ThePageIsLocked() throws Exception {
		PkPage page = page(10, 0);
		// State 0 is the one the page shows below its unlock level.
		assertEquals(0, page.state);
		assertFalse(page.widgets.leftButton.isVisible());
		assertEquals("Unlocks at level 41", page.widgets.lockInfoLabel.getText().toString());
	}

	@Test
	public void tooFewPlayersEndInAMessageAfterThreeTries() throws Exception {
		PkPage page = page(50, 5);
		MenuStage.click(page.widgets.leftButton);
		MenuStage.until(page.getStage(), () -> MenuStage.find(page.getStage(), PromoDialog.class) != null);
		// The promo dialog comes up only after three tries have been counted.
		assertEquals(3, page.retryCount);
	}
}
