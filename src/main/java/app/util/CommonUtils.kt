/*
 * Small top-level helpers: float arithmetic over plain values and particle ScaledNumericValues,
 * string building and formatting, reading an IObjectWrapper from a Parcel, argument checks that
 * throw, and a mapping from state codes to names. CommonUtils is a Predicate that tests whether a
 * given Class is an interface.
 */
package app.util

import android.os.Parcel
import android.os.RemoteException
import app.function.Predicate
import com.badlogic.gdx.graphics.g3d.particles.values.ScaledNumericValue
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzcat
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import java.util.Arrays

/**
 * Returns base minus the product of the receiver and the three factors. For example,
 * 2f.subtractProduct(3f, 0.5f, 4f, 10f) = 10 − 12 = −2.
 */
fun Float.subtractProduct(multiplier: Float, scale: Float, product: Float, base: Float): Float {
    return base - this * multiplier * scale * product
}

/**
 * For example, a scale of 0.5 at this percent, a multiplier of 4 and an offset of 1 give 3.
 */
fun scaleAndOffset(value: ScaledNumericValue, percent: Float, multiplier: Float, offset: Float): Float {
    return value.getScale(percent) * multiplier + offset
}

/**
 * Passes the message and throwable to zzcat.zzh, then returns a new RemoteException without a
 * message for the caller to throw.
 */
fun logAndCreateRemoteException(message: String, throwable: Throwable): RemoteException {
    zzcat.zzh(message, throwable)
    return RemoteException()
}

/**
 * The parcel is recycled after the binder is read, so the caller must not touch it after this
 * call.
 */
fun Parcel.readObjectWrapper(): IObjectWrapper? {
    val wrapper = IObjectWrapper.Stub.asInterface(this.readStrongBinder())
    this.recycle()
    return wrapper
}

/**
 * Passes the name, index and list to zzh.zzh, then reads at arrayIndex rather than index. An
 * out-of-range arrayIndex throws IndexOutOfBoundsException.
 */
fun getCheckedListItem(command: zzbl, index: Int, list: List<*>, arrayIndex: Int): Any? {
    zzh.zzh(command.name, index, list)
    return list[arrayIndex]
}

fun buildString(capacity: Int, prefix: String, number: Int): String {
    val sb = StringBuilder(capacity)
    sb.append(prefix)
    sb.append(number)
    return sb.toString()
}

fun concatThree(first: String, second: String, third: String): String {
    return StringBuilder(first).append(second).append(third).toString()
}

fun StringBuilder.appendAll(first: String, second: String, third: String): String {
    this.append(first)
    this.append(second)
    this.append(third)
    return this.toString()
}

/**
 * Only the first count arguments are used. A count above args.size pads with nulls, so %s prints
 * "null" for them.
 */
fun formatChecked(args: Array<Any?>, count: Int, format: String, expression: String): String {
    return String.format(format, *Arrays.copyOf(args, count))
}

fun buildStringBuilder(prefix: String, number: Int, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(number).append(suffix)
}

fun failWithClass(selectorIndex: Int, index: Int, clazz: Class<*>?) {
    throw NullPointerException()
}

/**
 * Passes only for null; any other value throws ClassCastException.
 */
fun checkIsNull(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}

/**
 * Codes 1 to 4 have names. Any other code, 0 included, returns the text "null".
 */
fun Int.stateToString(): String {
    return when (this) {
        1 -> "IDLE"
        2 -> "QUEUING"
        3 -> "QUEUED"
        4 -> "RUNNING"
        else -> "null"
    }
}

/**
 * apply casts its input to Class, so any other input throws ClassCastException.
 */
class CommonUtils : Predicate {
    override fun apply(input: Any): Boolean {
        return (input as Class<*>).isInterface
    }
}
