package com.badlogic.gdx.pay;

import java.util.Date;

/**
 * Stand-in for gdx-pay's Transaction (the library is not served here): only the members the game
 * calls. One purchase as the store reported it.
 */
public class Transaction {
	/**
	 * gdx-pay keeps these fields private behind getters and setters.
	 */
	public String identifier;
	public String orderId;
	public String requestId;
	public String storeName;
	public Date purchaseTime;
	public String purchaseText;
	public Date reversalTime;
	public String reversalText;
	public String transactionData;
	public String transactionDataSignature;
}
