package app.billing

import app.core.GameLog
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.badlogic.gdx.pay.GdxPayException

/**
 * Answer of the billing client's setup: on OK runs the setup callback, else tells the observer
 * the install failed.
 */
class BillingStateListener(private val manager: BillingManager, private val setupCallback: Runnable) :
    BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val result = billingResult.responseCode
        // 0 is BillingResponseCode.OK; any other code goes to the observer, if one is set.
        if (result == 0) {
            setupCallback.run()
        } else {
            manager.observer?.handleInstallError(GdxPayException("Billing setup failed with responseCode $result"))
        }
    }

    override fun onBillingServiceDisconnected() {
        // Only logged; nothing here connects again.
        GameLog.info("onBillingServiceDisconnected()")
    }
}
