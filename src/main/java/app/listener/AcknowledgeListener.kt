/*
 * Receives Play Billing's answer to a purchase acknowledgement; success and failure alike are only
 * logged with their response code, and nothing else follows.
 */
package app.listener

import app.core.GameLog
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult

/**
 * Answer of a purchase's acknowledgement: only logged.
 */
class AcknowledgeListener : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        GameLog.info("onAcknowledgePurchaseResponse() - responseCode=" + billingResult.responseCode)
    }
}
