package app.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;


import app.core.MenuStage;
import app.data.PlayerData;
import app.player.PlayerProfile;
import cn.lorrolix.entities.BuyCashType;
import cn.lorrolix.screens.MainScreen;
import shop.BuyCoinDialog;

/** In merge mode the HUD's cash "+" opens the shop dialog, where cash bought with coins lands in both counters. */
public class BuyCoinDialogTest {
	@Test
	public void cashPlusOpensTheShopOnItsCashTabWhereCoinsBuyCash() throws Exception {
		MenuStage.get();
		PlayerData player = PlayerProfile.getInstance().playerData;
		MainScreen screen = MenuStage.hub(MainScreen.PAGE_HOME);
		// Known starting counts make the results exact: cash4 costs 200 coins (300 → 100) and
		// gives 388,000 cash.
		player.coins.set(300);
		player.cash.set(0);
		MenuStage.click(screen.mainPage.mergeButton);
		MenuStage.click(screen.mainPage.cashItem);
		BuyCoinDialog dialog = MenuStage.find(screen.getStage(), BuyCoinDialog.class);
		// taps once the dialog has popped in and is drawn
		MenuStage.frames(30);
		assertTrue(dialog.getLayout().primaryLabel.isVisible());
		BuyCoinDialog.BuyCashLine line = MenuStage.inside(dialog.cashTable, BuyCoinDialog.BuyCashLine.class, l -> l.getCashType() == BuyCashType.cash4);
		MenuStage.click(line.layout.priceButton);
		assertEquals(100, player.coins.get());
		// Cash lands after the coins are taken, so the test runs frames until it arrives.
		MenuStage.until(screen.getStage(), () -> player.cash.get() == 388000);
		BuyCoinDialog shop = dialog;
		MenuStage.until(screen.getStage(), () -> shop.actionBar.countLabel.getText().toString().equals("388000"));
		assertEquals("100", dialog.titleBar.countLabel.getText().toString());
	}
}
