package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's Purchase (the library is not served here): only the members the game
 * calls. Only a store makes them; the stand-in BillingClient makes one, paid, only once a test has
 * set it paid.
 */
public class Purchase {
	private String originalJson;
	private String signature;
	private List<String> products;
	private String purchaseToken;
	private int purchaseState;
	private String orderId;
	private long purchaseTime;
	private boolean acknowledged;

	Purchase(String productId, String purchaseToken) {
		this.products = java.util.Collections.singletonList(productId);
		this.purchaseToken = purchaseToken;
		this.purchaseState = PurchaseState.PURCHASED;
		this.purchaseTime = System.currentTimeMillis();
	}

	public String getOriginalJson() {
		// Null here, as is getSignature; Play Billing gives the purchase's JSON and its signature.
		return originalJson;
	}

	public String getSignature() {
		return signature;
	}

	public List<String> getProducts() {
		return products;
	}

	public String getPurchaseToken() {
		return purchaseToken;
	}

	/** One of PurchaseState's values. */
	public int getPurchaseState() {
		return purchaseState;
	}

	/** Null when the store gave none. */
	public String getOrderId() {
		return orderId;
	}

	public long getPurchaseTime() {
		return purchaseTime;
	}

	public boolean isAcknowledged() {
		return acknowledged;
	}

	public @interface PurchaseState {
		int UNSPECIFIED_STATE = 0;
		int PURCHASED = 1;
		int PENDING = 2;
	}
}
