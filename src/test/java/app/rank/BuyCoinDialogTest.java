package app.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.core.HeadlessGdx;
import app.data.PlayerData;
import app.hud.item.CashItem;
import app.player.PlayerProfile;
import cn.lorrolix.entities.BuyCashType;
import app.desktop.DesktopLauncher;
import cn.lorrolix.GoodsSortGame;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.MainScreen;
import shop.BuyCoinDialog;

/** The HUD's "+" opens the shop dialog, where cash bought with coins lands in both counters. */
public class BuyCoinDialogTest {
	@Test
	public void cashPlusOpensTheShopOnItsCashTabWhereCoinsBuyCash() throws Exception {
		HeadlessGdx.start();
		PlayerData player = PlayerProfile.getInstance().playerData;
		player.coins.set(300);
		player.cash.set(0);
		GoodsSortGame game = new GoodsSortGame(new DesktopLauncher());
		GameHolder.set(game);
		VScreen screen = Hub.screen(new MainScreen(game));
		CashItem hud = new CashItem(true);
		screen.getStage().addActor(hud);
		hud.onClick();
		BuyCoinDialog dialog = null;
		for (Actor actor : screen.getStage().getActors()) {
			if (actor instanceof BuyCoinDialog) {
				dialog = (BuyCoinDialog) actor;
			}
		}
		assertTrue(dialog.getLayout().primaryLabel.isVisible());
		BuyCoinDialog.BuyCashLine line = null;
		for (Actor actor : dialog.cashTable.getChildren()) {
			if (actor instanceof BuyCoinDialog.BuyCashLine && ((BuyCoinDialog.BuyCashLine) actor).getCashType() == BuyCashType.cash4) {
				line = (BuyCoinDialog.BuyCashLine) actor;
			}
		}
		DailyChallengePageTest.click(line.layout.priceButton);
		assertEquals(100, player.coins.get());
		Hub.until(screen, () -> player.cash.get() == 388000);
		BuyCoinDialog shop = dialog;
		Hub.until(screen, () -> shop.actionBar.countLabel.getText().toString().equals("388000"));
		assertEquals("100", dialog.titleBar.countLabel.getText().toString());
	}
}
