package com.badlogic.gdx.pay;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for gdx-pay's PurchaseManagerConfig (the library is not served here): only the members
 * the game calls. The offers on sale, looked up by identifier.
 */
public class PurchaseManagerConfig {
	private final List<Offer> offers = new ArrayList<>();

	public void addOffer(Offer offer) {
		offers.add(offer);
	}

	public Offer getOffer(String identifier) {
		for (Offer offer : offers) {
			if (offer.getIdentifier().equals(identifier)) {
				return offer;
			}
		}
		return null;
	}
}
