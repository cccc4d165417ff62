/*
 * Gives each thread its own lazily created java.util.Random through a ThreadLocal.
 */
package random

class PerThreadRandom : DelegatingRandom() {

    private val storage = RandomHolder()

    class RandomHolder : ThreadLocal<java.util.Random>() {
        override fun initialValue() = java.util.Random()
    }

    override fun getDelegate(): java.util.Random = storage.get()
}
