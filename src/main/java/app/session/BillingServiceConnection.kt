/*
 * Service connection that, once the bound service connects, passes its binder to asInterface on
 * the billing stub class through BillingReflection and stores the result in
 * BillingTracker.billingService.
 */
package app.session

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.sdk.ContextUtil

class BillingServiceConnection : ServiceConnection {
    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        BillingTracker.billingService = BillingReflection.invokeMethod(
            ContextUtil.getContext(),
            "com.android.vending.billing.IInAppBillingService\$Stub",
            "asInterface",
            null,
            arrayOf<Any>(iBinder)
        )
    }

    /**
     * Disconnection does nothing, so BillingTracker keeps the last stored service.
     */
    override fun onServiceDisconnected(componentName: ComponentName) {}
}
