package com.badlogic.gdx.pay;

/**
 * Stand-in for gdx-pay's PurchaseObserver (the library is not served here): what the purchase
 * manager tells the game.
 */
public interface PurchaseObserver {
	void handleInstall();

	void handleInstallError(Throwable e);

	void handleRestore(Transaction[] transactions);

	void handleRestoreError(Throwable e);

	void handlePurchase(Transaction transaction);

	void handlePurchaseError(Throwable e);

	void handlePurchaseCanceled();
}
