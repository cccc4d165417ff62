package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingResult (the library is not served here): the store's answer
 * code (0 OK, 1 user canceled, 3 billing unavailable, 4 item unavailable, 7 item already owned).
 */
public final class BillingResult {
	private final int responseCode;

	BillingResult(int responseCode) {
		this.responseCode = responseCode;
	}

	public int getResponseCode() {
		return responseCode;
	}
}
