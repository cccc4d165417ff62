package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's BillingClient (the library is not served here): only the members the
 * game calls. No store stands behind it: every call answers BILLING_UNAVAILABLE, so nothing is
 * ever bought or paid.
 */
public class BillingClient {
	private static final BillingResult BILLING_UNAVAILABLE = new BillingResult(3);

	private final PurchasesUpdatedListener listener;

	private BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public void startConnection(BillingClientStateListener listener) {
		listener.onBillingSetupFinished(BILLING_UNAVAILABLE);
	}

	public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
		listener.onProductDetailsResponse(BILLING_UNAVAILABLE, new ArrayList<>());
	}

	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		listener.onPurchasesUpdated(BILLING_UNAVAILABLE, null);
		return BILLING_UNAVAILABLE;
	}

	public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
		listener.onConsumeResponse(BILLING_UNAVAILABLE, params.getPurchaseToken());
	}

	public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
		listener.onAcknowledgePurchaseResponse(BILLING_UNAVAILABLE);
	}

	public boolean isReady() {
		return false;
	}

	public void endConnection() {
	}

	public static final class Builder {
		private PurchasesUpdatedListener listener;

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder enablePendingPurchases() {
			return this;
		}

		public BillingClient build() {
			return new BillingClient(listener);
		}
	}
}
