package com.badlogic.gdx.pay;

/**
 * Stand-in for gdx-pay's InvalidItemException (the library is not served here): the store does not
 * know the item.
 */
public class InvalidItemException extends GdxPayException {
	public InvalidItemException() {
		super("Invalid item");
	}

	public InvalidItemException(String identifier) {
		super("Invalid item: " + identifier);
	}
}
