/*
 * Adapts a java.util.Random supplied by a subclass to Kotlin's Random, forwarding each generator
 * call to it.
 */
package random

import kotlin.random.Random

abstract class DelegatingRandom : Random() {

    abstract fun getDelegate(): java.util.Random

    /**
     * Keeps the top bitCount bits of one nextInt. The mask zeroes the result when bitCount is 0,
     * where ushr 32 would shift nothing.
     */
    final override fun nextBits(bitCount: Int): Int =
        getDelegate().nextInt() ushr (32 - bitCount) and (-bitCount shr 31)

    final override fun nextBoolean(): Boolean = getDelegate().nextBoolean()

    final override fun nextBytes(array: ByteArray): ByteArray {
        getDelegate().nextBytes(array)
        return array
    }

    final override fun nextDouble(): Double = getDelegate().nextDouble()

    final override fun nextFloat(): Float = getDelegate().nextFloat()

    final override fun nextInt(): Int = getDelegate().nextInt()

    final override fun nextLong(): Long = getDelegate().nextLong()

    final override fun nextInt(until: Int): Int = getDelegate().nextInt(until)
}
