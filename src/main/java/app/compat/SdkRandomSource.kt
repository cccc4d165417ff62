/*
 * Hands the platform base class a PerThreadRandom when the Android SDK level is known and below
 * 34, and a FallbackRandom in every other case, including when no level could be read.
 */
package app.compat

import fallback.FallbackRandom
import kotlin.random.Random
import platform.RandomBase
import random.PerThreadRandom

@Suppress("unused")
open class SdkRandomSource : RandomBase() {
    final override fun createRandom(): Random {
        val sdkInt = SdkVersion.sdkInt
        return if (sdkInt != null && sdkInt < 34) {
            PerThreadRandom()
        } else {
            FallbackRandom()
        }
    }

    // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
    object SdkVersion {
        @JvmField
        val sdkInt: Int? = runCatching {
            val buildClass = Class.forName("android.os." + "Build" + "\$VERSION")
            val field = buildClass.getField("SDK" + "_INT")
            // A non-Int value yields null, and runCatching turns any reflection failure into null
            // instead of throwing.
            val raw = field.get(null) as? Int
            raw?.takeIf { it > 0 }
        }.getOrNull()
    }
}
