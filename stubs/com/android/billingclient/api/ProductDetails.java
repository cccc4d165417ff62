package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's ProductDetails (the library is not served here): only the members
 * the game calls. Only a store makes them; the stand-in BillingClient has none until a test sets it
 * paid, and then gives no prices.
 */
public final class ProductDetails {
	private String productId;
	private String productType;
	private OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
	private List<SubscriptionOfferDetails> subscriptionOfferDetails;

	ProductDetails(String productId, String productType) {
		this.productId = productId;
		this.productType = productType;
	}

	public String getProductId() {
		return productId;
	}

	/** "inapp" or "subs". */
	public String getProductType() {
		return productType;
	}

	/** Null for a subscription. */
	public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
		// Null here even for an in-app product, for which Play Billing gives its price.
		return oneTimePurchaseOfferDetails;
	}

	/** Null for an in-app product. */
	public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
		return subscriptionOfferDetails;
	}

	public static final class OneTimePurchaseOfferDetails {
		private String formattedPrice;

		public String getFormattedPrice() {
			return formattedPrice;
		}
	}

	public static final class SubscriptionOfferDetails {
		private String offerToken;
		private PricingPhases pricingPhases;

		public String getOfferToken() {
			return offerToken;
		}

		public PricingPhases getPricingPhases() {
			return pricingPhases;
		}
	}

	public static final class PricingPhases {
		private List<PricingPhase> pricingPhaseList;

		public List<PricingPhase> getPricingPhaseList() {
			return pricingPhaseList;
		}
	}

	public static final class PricingPhase {
		private String formattedPrice;

		public String getFormattedPrice() {
			return formattedPrice;
		}
	}
}
