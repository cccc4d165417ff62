package app.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.core.MenuStage;
import app.data.PlayerData;
import app.player.PlayerProfile;
import cn.lorrolix.entities.BuyCashType;
import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.screens.MainScreen;
import com.lorrolix.common.LorroLix;

/** The shop page as the hub builds it: cash for coins, ads and paid items on a desktop. */
public class ShopPageTest {
	private static PlayerData player;

	@BeforeClass
	public static void start() {
		MenuStage.get();
		player = PlayerProfile.getInstance().playerData;
		LorroLix.billingService = null;
		LorroLix.adService = null;
	}

	private static ShopPage page() {
		return (ShopPage) MenuStage.hub(MainScreen.PAGE_SHOP).getPages().get(MainScreen.PAGE_SHOP);
	}

	@Test
	public void cashBoughtWithCoinsLandsInBothCounters() throws Exception {
		player.coins.set(100);
		player.cash.set(0);
		ShopPage page = page();
		ShopPage.BuyCashLine line = MenuStage.inside(page.cashTable, ShopPage.BuyCashLine.class, l -> l.cashType == BuyCashType.cash2);
		MenuStage.click(line.layout.priceButton);

		assertEquals(50, player.coins.get());
		assertEquals("50", page.getCoinCounter().countLabel.getText().toString());
		MenuStage.until(page.getStage(), () -> player.cash.get() == 56000 && page.getTouchable() == Touchable.enabled);
		assertEquals("56000", page.getCashCounter().countLabel.getText().toString());
	}

	@Test
	public void tooFewCoinsBuyNoCash() {
		player.coins.set(5);
		player.cash.set(0);
		ShopPage page = page();
		ShopPage.BuyCashLine line = MenuStage.inside(page.cashTable, ShopPage.BuyCashLine.class, l -> l.cashType == BuyCashType.cash1);
		MenuStage.click(line.layout.priceButton);
		assertEquals(5, player.coins.get());
		assertEquals(0, player.cash.get());
	}

	@Test
	public void withoutAdsTheFreeCoinLineOffersNoAd() {
		ShopPage page = page();
		ShopPage.FreeCoinLine line = MenuStage.inside(page.packTable, ShopPage.FreeCoinLine.class, l -> true);
		line.act(0);
		assertTrue(line.layout.primaryActor.isVisible());
		assertFalse(line.layout.secondaryActor.isVisible());
		int before = PlayerProfile.getInstance().getTodayCount("watch_ad_get_coins");
		long coins = player.coins.get();
		MenuStage.click(line.layout.secondaryActor);
		assertEquals(before, PlayerProfile.getInstance().getTodayCount("watch_ad_get_coins"));
		assertEquals(coins, player.coins.get());
	}

	@Test
	public void withoutBillingAPaidItemStaysLockedAndGrantsNothing() {
		player.coins.set(0);
		ShopPage page = page();
		ShopPage.BuyCoinLine line = MenuStage.inside(page.packTable, ShopPage.BuyCoinLine.class, l -> l.produceId.equals(BuyCoinType.coins4.produceId));
		MenuStage.click(line.layout.priceButton);
		assertEquals(Touchable.disabled, page.getTouchable());
		assertTrue(page.layout.progressImage.isVisible());
		for (int i = 0; i < 20; i++) {
			page.getStage().act(0.5f);
		}
		assertEquals(0, player.coins.get());
	}
}
