/*
 * Builds the hub's shop page and buys from it by clicking price buttons, then checks the player's
 * coin and cash counters. page and cashLine each draw frames after clicking because the lists lay
 * out their lines only when drawn. The player data is shared by the class, and each test sets its
 * own coins and cash first.
 */
package app.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.core.MenuStage;
import app.data.PlayerData;
import app.player.PlayerProfile;
import cn.lorrolix.entities.BuyCashType;
import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.screens.MainScreen;

/** The shop page as the hub builds it: cash for coins, ads and paid items on a desktop. */
public class ShopPageTest {
	/**
	 * Set once before all tests and shared by them.
	 */
	private static PlayerData player;

	@BeforeClass
	public static void start() {
		MenuStage.get();
		player = PlayerProfile.getInstance().playerData;
	}

	/** The shop page, drawn: lists lay out their lines when drawn. */
	private static ShopPage page() {
		ShopPage page = (ShopPage) MenuStage.hub(MainScreen.PAGE_SHOP).getPages().get(MainScreen.PAGE_SHOP);
		MenuStage.frames(1);
		return page;
	}

	/** A line of the cash tab, opened first. */
	private static ShopPage.BuyCashLine cashLine(ShopPage page, BuyCashType type) {
		MenuStage.click(page.cashTab);
		MenuStage.frames(1);
		// Finds the cash line whose type matches among the cash table's children.
		return MenuStage.inside(page.cashTable, ShopPage.BuyCashLine.class, l -> l.cashType == type);
	}

	@Test
	public void cashBoughtWithCoinsLandsInBothCounters() throws Exception {
		ShopPage page = page();
		player.coins.set(100);
		player.cash.set(0);
		MenuStage.click(cashLine(page, BuyCashType.cash2).layout.priceButton);

		// cash2 costs 50 coins: 100 becomes 50, and the coin counter shows the same number at
		// once.
		assertEquals(50, player.coins.get());
		assertEquals("50", page.getCoinCounter().countLabel.getText().toString());
		// The cash arrives later, so the wait also holds until the page takes touches again.
		MenuStage.until(page.getStage(), () -> player.cash.get() == 56000 && page.getTouchable() == Touchable.enabled);
		assertEquals("56000", page.getCashCounter().countLabel.getText().toString());
	}

	@Test
	public void tooFewCoinsBuyNoCash() {
		ShopPage page = page();
		// Five coins are less than cash1's price, so neither counter changes.
		player.coins.set(5);
		player.cash.set(0);
		MenuStage.click(cashLine(page, BuyCashType.cash1).layout.priceButton);
		assertEquals(5, player.coins.get());
		assertEquals(0, player.cash.get());
	}

	@Test
	public void withoutBillingAPaidItemStaysLockedAndGrantsNothing() {
		ShopPage page = page();
		player.coins.set(0);
		// the coin lines lie below: the player drags the list up
		Vector2 at = MenuStage.centre(page.packScroll);
		MenuStage.fire(page, InputEvent.Type.touchDown, at);
		// Vector2.add changes at in place, so the two drags move 400 and then 800 up, and touchUp
		// lands at the final point.
		MenuStage.fire(page, InputEvent.Type.touchDragged, at.add(0, 400));
		MenuStage.fire(page, InputEvent.Type.touchDragged, at.add(0, 400));
		MenuStage.fire(page, InputEvent.Type.touchUp, at);
		// Sixty frames let the scroll settle before the coin line is searched.
		MenuStage.frames(60);
		ShopPage.BuyCoinLine line = MenuStage.inside(page.packTable, ShopPage.BuyCoinLine.class, l -> l.produceId.equals(BuyCoinType.coins4.produceId));
		MenuStage.click(line.layout.priceButton);
		// Without billing the page stays locked and shows its progress image.
		assertEquals(Touchable.disabled, page.getTouchable());
		assertTrue(page.layout.progressImage.isVisible());
		// Twenty half-second steps act ten seconds, and still no coins arrive.
		for (int i = 0; i < 20; i++) {
			page.getStage().act(0.5f);
		}
		assertEquals(0, player.coins.get());
	}
}
