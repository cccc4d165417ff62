package com.badlogic.gdx.pay;

/**
 * Stand-in for gdx-pay's ItemAlreadyOwnedException (the library is not served here).
 */
public class ItemAlreadyOwnedException extends GdxPayException {
	public ItemAlreadyOwnedException() {
		super("Item already owned");
	}
}
