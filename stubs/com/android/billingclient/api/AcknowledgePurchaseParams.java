package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's AcknowledgePurchaseParams (the library is not served here): only the
 * members the game calls. The purchase to acknowledge (an unacknowledged purchase is refunded by the store).
 */
public final class AcknowledgePurchaseParams {
	private final String purchaseToken;

	private AcknowledgePurchaseParams(String purchaseToken) {
		this.purchaseToken = purchaseToken;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {
		private String purchaseToken;

		public Builder setPurchaseToken(String purchaseToken) {
			this.purchaseToken = purchaseToken;
			return this;
		}

		public AcknowledgePurchaseParams build() {
			return new AcknowledgePurchaseParams(purchaseToken);
		}
	}
}
