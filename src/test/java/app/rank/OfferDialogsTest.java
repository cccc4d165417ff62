/*
 * Runs the hub's one-time, remove-ads and discount pack offers against a billing service built the
 * way the phone's start builds it. store sets the paid or refused answer on the BillingClient
 * class and installs a new BillingManager, made on a fresh Robolectric activity with the
 * launcher's offers, as LorroLix.billingService. Each test then clicks a buy button, waits with
 * MenuStage.until until the dialog settles, and checks the player's coins, cash, pack tier or ad
 * flag. Player data is shared by all tests, and each test that installs a store sets the service
 * back to null at its end.
 */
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
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.lorrolix.common.LorroLix;

import app.android.AndroidLauncher;
import app.billing.BillingManager;
import app.core.HeadlessGdx;
import app.core.MenuStage;
import app.data.PlayerData;
import app.dialog.TripleSuccessDialog;
import app.player.PlayerProfile;
import app.triple.TripleLevelTest;
import app.ui.promo.SuccessPackDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.MainScreen;
import cn.lorrolix.screens.MenuScreen;
import app.player.AdManager;
import shop.BuyOncePackDialog;
import shop.BuyRemoveAdsDialog;
import shop.DiscountPackDialog;
import ui.promo.RewardDialog;
import widget.TipPopup;

/**
 * The hub's one-time, remove-ads and discount pack offers through the billing service the phone's start makes
 * (an Android activity under Robolectric): only the store's "paid" answer grants the pack.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferDialogsTest {
	/**
	 * Captured once for the class; every test reads and writes this same player.
	 */
	private static PlayerData player;

	@BeforeClass
	public static void start() {
		HeadlessGdx.start();
		player = PlayerProfile.getInstance().playerData;
	}

	/** The billing service as the launcher makes it, on the stand-in store, set paid or not. */
	private static void store(boolean paid) {
		BillingClient.setPaid(paid);
		// A new activity and a new manager on each call; the paid answer was set on the class just
		// before.
		LorroLix.billingService = new BillingManager(Robolectric.buildActivity(Activity.class).setup().get(), AndroidLauncher.offers());
	}

	/** The dialog the button opens. */
	private static <T extends Actor> T open(Actor button, Class<T> type) {
		MenuStage.click(button);
		// Finds the dialog on the stage of the button that opened it.
		return MenuStage.find(button.getStage(), type);
	}

	@Test
	public void withoutAStoreTheOncePackStaysLocked() {
		// With no billing service the buy click starts a purchase that never ends.
		LorroLix.billingService = null;
		player.packTier.set(0);
		MainScreen hub = MenuStage.hub(2);
		BuyOncePackDialog dialog = open(hub.mainPage.oncePackButton, BuyOncePackDialog.class);
		assertEquals("Beginner Pack", dialog.getView().titleLabel.getText().toString());
		assertEquals("$1.99", dialog.getView().buyButton.label.getText().toString());
		MenuStage.click(dialog.getView().buyButton);
		assertTrue(dialog.getPurchasing());
		// The button stays disabled, so the player cannot tap buy again.
		assertEquals(Touchable.disabled, dialog.getView().buyButton.getTouchable());
		assertEquals(0, player.packTier.get());
		// locked: the player leaves for the title menu
		GameHolder.get().setScreen(MenuScreen.class);
	}

	@Test
	public void aPaidOncePackMovesToTheNextTierAndARefusedOneDoesNot() throws Exception {
		player.packTier.set(0);
		MainScreen hub = MenuStage.hub(2);
		store(false);
		BuyOncePackDialog dialog = open(hub.mainPage.oncePackButton, BuyOncePackDialog.class);
		MenuStage.click(dialog.getView().buyButton);
		// A refused answer ends the purchase, and re-enabling the button is the sign the test
		// waits for.
		MenuStage.until(hub.getStage(), () -> dialog.getView().buyButton.getTouchable() == Touchable.enabled);
		assertEquals(0, player.packTier.get());

		// The dialog stays open, and its next buy goes to the paid service installed here.
		store(true);
		MenuStage.click(dialog.getView().buyButton);
		// A paid answer closes the dialog, and the tier then moves from 0 to 1.
		MenuStage.until(hub.getStage(), () -> !dialog.hasParent());
		assertEquals(1, player.packTier.get());
		LorroLix.billingService = null;
	}

	/** Level 1, opened by the home page's level button, won by its two triples; the win's Next offers the pack. */
	@Test
	public void theWinsPackOffersTheDiscountPackForADayCreditedEachTimeItIsPaid() throws Exception {
		MenuStage.click(MenuStage.hub(2).mainPage.levelButton);
		TripleLevelTest.Host level = new TripleLevelTest.Host(0);
		level.clearLevelOne();
		level.play(3);
		Stage stage = level.stage;
		SuccessPackDialog offer = open(MenuStage.find(stage, TripleSuccessDialog.class).findActor("next"), SuccessPackDialog.class);
		DiscountPackDialog refused = open(offer.findActor("pack"), DiscountPackDialog.class);
		MenuStage.act(stage, 1f);
		String left = refused.getLayout().countdownLabel.getText().toString();
		// After one second the countdown is a day minus that second, so it matches "23:59:59"
		// style text, or 24 at the edge.
		assertTrue(left, left.matches("2[34]:[0-5][0-9]:[0-5][0-9]"));

		long coins = player.coins.get();
		long cash = player.cash.get();
		store(false);
		MenuStage.click(refused.getLayout().buyButton);
		// A failed purchase shows a toast named "__BUBBLE_TOAST" on the stage root.
		MenuStage.until(stage, () -> stage.getRoot().findActor("__BUBBLE_TOAST") != null);
		TipPopup message = stage.getRoot().findActor("__BUBBLE_TOAST");
		assertEquals("Purchase failed.", message.getWidgets().messageLabel.getText().toString());
		assertEquals(Touchable.enabled, refused.getLayout().buyButton.getTouchable());
		assertEquals(coins, player.coins.get());
		assertEquals(cash, player.cash.get());
		// Waiting until the toast is gone keeps it out of the lookups that follow.
		MenuStage.until(stage, () -> !message.hasParent());

		store(true);
		MenuStage.click(refused.getLayout().buyButton);
		// The reward dialog becomes the topmost actor on the stage once the paid answer arrives.
		MenuStage.until(stage, () -> stage.getActors().peek() instanceof RewardDialog);
		assertFalse(refused.hasParent());
		MenuStage.click(((RewardDialog) stage.getActors().peek()).findActor("claim"));
		// One pack gives 30 coins and 20000 cash.
		assertEquals(coins + 30, player.coins.get());
		assertEquals(cash + 20000, player.cash.get());
		// Consumed, not kept as owned: the store sells the same pack again.
		MenuStage.click(open(offer.findActor("pack"), DiscountPackDialog.class).getLayout().buyButton);
		MenuStage.until(stage, () -> stage.getActors().peek() instanceof RewardDialog);
		MenuStage.click(((RewardDialog) stage.getActors().peek()).findActor("claim"));
		assertEquals(coins + 60, player.coins.get());
		// Two packs paid give 60 coins and 40000 cash in all.
		assertEquals(cash + 40000, player.cash.get());
		LorroLix.billingService = null;
	}

	@Test
	public void removingAdsNeedsThePaidAnswerAndThenStopsAds() throws Exception {
		MainScreen hub = MenuStage.hub(2);
		store(false);
		BuyRemoveAdsDialog dialog = open(hub.mainPage.removeAdsButton, BuyRemoveAdsDialog.class);
		MenuStage.click(dialog.getView().buyButton);
		MenuStage.until(hub.getStage(), () -> dialog.getView().buyButton.getTouchable() == Touchable.enabled);
		// A refused answer leaves removeAd at 0 and the ad flag false; a paid one sets both.
		assertEquals(0, player.removeAd.get());
		assertFalse(AdManager.isAdShownThisLevel());

		store(true);
		MenuStage.click(dialog.getView().buyButton);
		MenuStage.until(hub.getStage(), () -> player.removeAd.get() == 1);
		assertTrue(AdManager.isAdShownThisLevel());
		LorroLix.billingService = null;
	}
}
