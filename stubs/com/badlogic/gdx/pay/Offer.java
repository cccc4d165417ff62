package com.badlogic.gdx.pay;

/**
 * Stand-in for gdx-pay's Offer (the library is not served here): only the members the game calls.
 * A product the store sells, by its identifier and type.
 */
public class Offer {
	private OfferType type;
	private String identifier;

	public OfferType getType() {
		return type;
	}

	public Offer setType(OfferType type) {
		this.type = type;
		return this;
	}

	public String getIdentifier() {
		return identifier;
	}

	public Offer setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	/**
	 * The identifier in the named store; the game sets no store-specific ones, so it is the identifier.
	 */
	public String getIdentifierForStore(String storeName) {
		return identifier;
	}
}
