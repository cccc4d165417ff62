package app.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import app.core.HeadlessGdx;
import app.desktop.DesktopLauncher;
import cn.lorrolix.GoodsSortGame;
import cn.lorrolix.frame.GameHolder;
import app.data.PlayerData;
import app.player.PlayerProfile;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.MainScreen;
import service.BillingService;
import app.player.AdManager;
import shop.BuyOncePackDialog;
import shop.BuyRemoveAdsDialog;
import shop.DiscountPackDialog;

/** The hub's one-time and discount pack offers: only the store's "paid" answer grants the pack. */
public class OfferDialogsTest {
	private static PlayerData player;

	@BeforeClass
	public static void start() {
		HeadlessGdx.start();
		player = PlayerProfile.getInstance().playerData;
		GameHolder.set(new GoodsSortGame(new DesktopLauncher()));
	}

	/** A store that answers every purchase as given. */
	private static void store(boolean paid) {
		LorroLix.billingService = new BillingService() {
			@Override
			public void launchPurchaseFlow2(String productId, LorroLixCallback callback) {
				LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
				data.result = paid;
				callback.callback(data);
			}

			@Override
			public String getPriceText(String productId) {
				return null;
			}
		};
	}

	@Test
	public void withoutAStoreTheOncePackStaysLocked() {
		LorroLix.billingService = null;
		player.packTier.set(0);
		VScreen screen = Hub.screen(new MainScreen(new cn.lorrolix.frame.VGame(null)));
		BuyOncePackDialog dialog = (BuyOncePackDialog) new BuyOncePackDialog().build(screen.getStage());
		assertEquals("Beginner Pack", dialog.getView().titleLabel.getText().toString());
		assertEquals("$1.99", dialog.getView().buyButton.label.getText().toString());
		DailyChallengePageTest.click(dialog.getView().buyButton);
		assertTrue(dialog.getPurchasing());
		assertEquals(Touchable.disabled, dialog.getView().buyButton.getTouchable());
		assertEquals(0, player.packTier.get());
	}

	@Test
	public void aPaidOncePackMovesToTheNextTierAndARefusedOneDoesNot() throws Exception {
		player.packTier.set(0);
		VScreen screen = Hub.screen(new MainScreen(new cn.lorrolix.frame.VGame(null)));
		store(false);
		BuyOncePackDialog refused = (BuyOncePackDialog) new BuyOncePackDialog().build(screen.getStage());
		DailyChallengePageTest.click(refused.getView().buyButton);
		Hub.until(screen, () -> !refused.getPurchasing());
		assertEquals(0, player.packTier.get());

		store(true);
		BuyOncePackDialog paid = (BuyOncePackDialog) new BuyOncePackDialog().build(screen.getStage());
		DailyChallengePageTest.click(paid.getView().buyButton);
		Hub.until(screen, () -> !paid.hasParent());
		assertEquals(1, player.packTier.get());
		LorroLix.billingService = null;
	}

	@Test
	public void theDiscountPackCountsDownItsDay() {
		LorroLix.billingService = null;
		player.discountEndTime.set(0L);
		VScreen screen = Hub.screen(new MainScreen(new cn.lorrolix.frame.VGame(null)));
		DiscountPackDialog dialog = (DiscountPackDialog) new DiscountPackDialog().build(screen.getStage());
		dialog.act(1f);
		assertTrue(dialog.getLayout().countdownLabel.getText().toString(), dialog.getLayout().countdownLabel.getText().toString().matches("2[34]:[0-5][0-9]:[0-5][0-9]"));
	}

	@Test
	public void removingAdsNeedsThePaidAnswerAndThenStopsAds() throws Exception {
		player.removeAd.set(0);
		player.vip.set(0);
		VScreen screen = Hub.screen(new MainScreen(new cn.lorrolix.frame.VGame(null)));
		LorroLix.billingService = null;
		BuyRemoveAdsDialog locked = (BuyRemoveAdsDialog) new BuyRemoveAdsDialog().build(screen.getStage());
		DailyChallengePageTest.click(locked.getView().buyButton);
		assertEquals(0, player.removeAd.get());
		assertFalse(AdManager.isAdShownThisLevel());

		store(true);
		VScreen next = Hub.screen(new MainScreen(new cn.lorrolix.frame.VGame(null)));
		BuyRemoveAdsDialog paid = (BuyRemoveAdsDialog) new BuyRemoveAdsDialog().build(next.getStage());
		DailyChallengePageTest.click(paid.getView().buyButton);
		Hub.until(next, () -> player.removeAd.get() == 1);
		assertTrue(AdManager.isAdShownThisLevel());
		LorroLix.billingService = null;
	}
}
