package service;

import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

/**
 * Platform service slot of LorroLix; the platform that runs the game hands in its implementation.
 * The game's callers name it also as app.service.BillingService, billing.BillingService and
 * billing.BillingHandler.
 */
public interface BillingService {
	/**
	 * Buys the product and answers through callback: result true only when the store has been
	 * paid.
	 */
	void launchPurchaseFlow2(String productId, LorroLixCallback callback);

	/**
	 * The store's price text of the product, or null while the store has not given it.
	 */
	String getPriceText(String productId);

	/**
	 * The price to show for a product: the store's, else the fallback (the table price).
	 */
	static String priceOf(String productId, String fallback) {
		BillingService billing = LorroLix.billingService;
		// Falls back both when no billing service is installed and when the store has no price
		// text yet.
		String price = billing == null ? null : billing.getPriceText(productId);
		return price == null ? fallback : price;
	}
}
