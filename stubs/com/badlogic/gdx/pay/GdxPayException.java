package com.badlogic.gdx.pay;

/**
 * Stand-in for gdx-pay's GdxPayException (the library is not served here).
 */
public class GdxPayException extends RuntimeException {
	public GdxPayException(String message) {
		super(message);
	}
}
