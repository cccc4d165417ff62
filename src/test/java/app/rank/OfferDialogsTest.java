package app.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.lorrolix.common.LorroLix;

import app.android.AndroidLauncher;
import app.billing.BillingManager;
import app.core.HeadlessGdx;
import app.core.MenuStage;
import app.data.PlayerData;
import app.player.PlayerProfile;
import cn.lorrolix.frame.VScreen;
import app.player.AdManager;
import shop.BuyOncePackDialog;
import shop.BuyRemoveAdsDialog;
import shop.DiscountPackDialog;
import ui.promo.RewardDialog;
import widget.TipPopup;

/**
 * The hub's one-time and discount pack offers through the billing service the phone's start makes
 * (an Android activity under Robolectric): only the store's "paid" answer grants the pack.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferDialogsTest {
	private static PlayerData player;

	@BeforeClass
	public static void start() {
		HeadlessGdx.start();
		player = PlayerProfile.getInstance().playerData;
	}

	/** The billing service as the launcher makes it, on the stand-in store, set paid or not. */
	private static void store(boolean paid) {
		BillingClient.setPaid(paid);
		LorroLix.billingService = new BillingManager(Robolectric.buildActivity(Activity.class).setup().get(), AndroidLauncher.offers());
	}

	@Test
	public void withoutAStoreTheOncePackStaysLocked() {
		LorroLix.billingService = null;
		player.packTier.set(0);
		VScreen screen = MenuStage.hub(2);
		BuyOncePackDialog dialog = (BuyOncePackDialog) new BuyOncePackDialog().build(screen.getStage());
		assertEquals("Beginner Pack", dialog.getView().titleLabel.getText().toString());
		assertEquals("$1.99", dialog.getView().buyButton.label.getText().toString());
		MenuStage.click(dialog.getView().buyButton);
		assertTrue(dialog.getPurchasing());
		assertEquals(Touchable.disabled, dialog.getView().buyButton.getTouchable());
		assertEquals(0, player.packTier.get());
	}

	@Test
	public void aPaidOncePackMovesToTheNextTierAndARefusedOneDoesNot() throws Exception {
		player.packTier.set(0);
		VScreen screen = MenuStage.hub(2);
		store(false);
		BuyOncePackDialog refused = (BuyOncePackDialog) new BuyOncePackDialog().build(screen.getStage());
		MenuStage.click(refused.getView().buyButton);
		MenuStage.until(screen.getStage(), () -> !refused.getPurchasing());
		assertEquals(0, player.packTier.get());

		store(true);
		BuyOncePackDialog paid = (BuyOncePackDialog) new BuyOncePackDialog().build(screen.getStage());
		MenuStage.click(paid.getView().buyButton);
		MenuStage.until(screen.getStage(), () -> !paid.hasParent());
		assertEquals(1, player.packTier.get());
		LorroLix.billingService = null;
	}

	@Test
	public void theDiscountPackCountsDownItsDay() {
		LorroLix.billingService = null;
		player.discountEndTime.set(0L);
		VScreen screen = MenuStage.hub(2);
		DiscountPackDialog dialog = (DiscountPackDialog) new DiscountPackDialog().build(screen.getStage());
		dialog.act(1f);
		assertTrue(dialog.getLayout().countdownLabel.getText().toString(), dialog.getLayout().countdownLabel.getText().toString().matches("2[34]:[0-5][0-9]:[0-5][0-9]"));
	}

	@Test
	public void aDiscountPackIsCreditedOnceOnlyWhenPaid() throws Exception {
		VScreen screen = MenuStage.hub(2);
		long coins = player.coins.get();
		long cash = player.cash.get();
		store(false);
		DiscountPackDialog refused = (DiscountPackDialog) new DiscountPackDialog().build(screen.getStage());
		MenuStage.click(refused.getLayout().buyButton);
		MenuStage.until(screen.getStage(), () -> screen.getStage().getRoot().findActor("__BUBBLE_TOAST") != null);
		TipPopup message = screen.getStage().getRoot().findActor("__BUBBLE_TOAST");
		assertEquals("Purchase failed.", message.getWidgets().messageLabel.getText().toString());
		assertEquals(Touchable.enabled, refused.getLayout().buyButton.getTouchable());
		assertEquals(coins, player.coins.get());
		assertEquals(cash, player.cash.get());

		store(true);
		DiscountPackDialog paid = (DiscountPackDialog) new DiscountPackDialog().build(screen.getStage());
		MenuStage.click(paid.getLayout().buyButton);
		MenuStage.until(screen.getStage(), () -> screen.getStage().getActors().peek() instanceof RewardDialog);
		assertFalse(paid.hasParent());
		MenuStage.click(((RewardDialog) screen.getStage().getActors().peek()).findActor("claim"));
		assertEquals(coins + 30, player.coins.get());
		assertEquals(cash + 20000, player.cash.get());
		// Consumed, not kept as owned: the store sells the same pack again.
		DiscountPackDialog again = (DiscountPackDialog) new DiscountPackDialog().build(screen.getStage());
		MenuStage.click(again.getLayout().buyButton);
		MenuStage.until(screen.getStage(), () -> !again.hasParent());
		LorroLix.billingService = null;
	}

	@Test
	public void removingAdsNeedsThePaidAnswerAndThenStopsAds() throws Exception {
		player.removeAd.set(0);
		player.vip.set(0);
		VScreen screen = MenuStage.hub(2);
		LorroLix.billingService = null;
		BuyRemoveAdsDialog locked = (BuyRemoveAdsDialog) new BuyRemoveAdsDialog().build(screen.getStage());
		MenuStage.click(locked.getView().buyButton);
		assertEquals(0, player.removeAd.get());
		assertFalse(AdManager.isAdShownThisLevel());

		store(true);
		VScreen next = MenuStage.hub(2);
		BuyRemoveAdsDialog paid = (BuyRemoveAdsDialog) new BuyRemoveAdsDialog().build(next.getStage());
		MenuStage.click(paid.getView().buyButton);
		MenuStage.until(next.getStage(), () -> player.removeAd.get() == 1);
		assertTrue(AdManager.isAdShownThisLevel());
		LorroLix.billingService = null;
	}
}
