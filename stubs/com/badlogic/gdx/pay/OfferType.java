package com.badlogic.gdx.pay;

/**
 * Stand-in for gdx-pay's OfferType (the library is not served here).
 */
public enum OfferType {
	CONSUMABLE, ENTITLEMENT, SUBSCRIPTION
}
