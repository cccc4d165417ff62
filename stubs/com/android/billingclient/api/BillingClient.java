package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play Billing's BillingClient (the library is not served here): only the members the
 * game calls. No store stands behind it: every call answers BILLING_UNAVAILABLE, so nothing is
 * ever bought or paid. Only a test's own call (setPaid) makes it a store that takes every purchase
 * as paid: it then knows every product asked for, and a product bought stays owned (and cannot be
 * bought again) until it is consumed.
 */
public class BillingClient {
	private static final BillingResult BILLING_UNAVAILABLE = new BillingResult(3);
	private static final BillingResult OK = new BillingResult(0);
	private static boolean paid;

	private final PurchasesUpdatedListener listener;
	/** Product id of each owned purchase, by purchase token. */
	private final Map<String, String> owned = new HashMap<>();
	private int purchases;

	private BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	/** For tests only: whether the store takes every purchase as paid (from the next client on). */
	public static void setPaid(boolean paid) {
		BillingClient.paid = paid;
	}

	public void startConnection(BillingClientStateListener listener) {
		listener.onBillingSetupFinished(paid ? OK : BILLING_UNAVAILABLE);
	}

	public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
		List<ProductDetails> details = new ArrayList<>();
		for (QueryProductDetailsParams.Product product : paid ? params.productList : new ArrayList<QueryProductDetailsParams.Product>()) {
			details.add(new ProductDetails(product.productId, product.productType));
		}
		listener.onProductDetailsResponse(paid ? OK : BILLING_UNAVAILABLE, details);
	}

	/**
	 * Calls the listener before returning, unlike Play Billing, which reports the purchase later
	 * from the store's own screen.
	 */
	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		if (!paid) {
			listener.onPurchasesUpdated(BILLING_UNAVAILABLE, null);
			return BILLING_UNAVAILABLE;
		}
		String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
		if (owned.containsValue(productId)) {
			listener.onPurchasesUpdated(new BillingResult(7), null);
			return new BillingResult(7);
		}
		String token = productId + ":" + ++purchases;
		owned.put(token, productId);
		List<Purchase> bought = new ArrayList<>();
		bought.add(new Purchase(productId, token));
		listener.onPurchasesUpdated(OK, bought);
		return OK;
	}

	public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
		boolean consumed = paid && owned.remove(params.getPurchaseToken()) != null;
		listener.onConsumeResponse(consumed ? OK : BILLING_UNAVAILABLE, params.getPurchaseToken());
	}

	public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
		listener.onAcknowledgePurchaseResponse(paid ? OK : BILLING_UNAVAILABLE);
	}

	public boolean isReady() {
		return paid;
	}

	/**
	 * Does nothing here; in Play Billing, isReady is false afterwards.
	 */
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
