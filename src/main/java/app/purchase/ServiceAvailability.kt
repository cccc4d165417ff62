/*
 * Returns false under a restricted context or when k0_2.x() is true. Otherwise it runs
 * RemoteServiceWrapper.a once and stores in RemoteServiceWrapper.b whether that returned non-null,
 * then returns the stored answer.
 */
package app.purchase

import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.k0_2
import sdk.ContextUtil

object ServiceAvailability {

    fun isOnDeviceAvailable(): Boolean {
        if (ContextUtil.isRestricted(ContextUtil.getContext()) || k0_2.x()) return false
        // The service lookup is done once and cached on the wrapper
        if (RemoteServiceWrapper.b == null) {
            val context = ContextUtil.getContext()
            RemoteServiceWrapper.b = RemoteServiceWrapper.a(context) != null
        }
        return RemoteServiceWrapper.b ?: false
    }

    val purchaseEventNames = setOf("fb_mobile_purchase", "StartTrial", "Subscribe")
}
