package app.billing

/**
 * Runs once the billing client is set up: fetches the store's details of the in-app and the
 * subscription offers; either fetch, when done, marks the manager installed.
 */
class SetupCallback(private val manager: BillingManager) : Runnable {
    override fun run() {
        // Both fetches share this runnable.
        val installed = Runnable { manager.notifyInstallOnce() }
        // "inapp" and "subs" are the Billing Library's product type strings.
        manager.fetchOfferDetails2(installed, "inapp", manager.inAppOffers)
        manager.fetchOfferDetails2(installed, "subs", manager.subscriptionOffers)
    }
}
