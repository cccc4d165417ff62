/*
 * Computes a value on first access and shares it across threads by double-checked locking on the
 * instance itself. The volatile _value holds k_2.y until initialization, and any other content is
 * returned without taking the lock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util3

import java.io.Serializable
import kotlin.InitializedLazyImpl
import kotlin.jvm.Volatile
import kotlin.jvm.internal.k_2

class SynchronizedLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    var initializer: (() -> T)? = initializer

    @Volatile
    var _value: Any? = k_2.y

    val lock = this

    // Serialized as an already initialized lazy value
    private fun writeReplace(): Any = InitializedLazyImpl(value)

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== k_2.y) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== k_2.y) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, _value and initializer stay unchanged, so a later
                    // access retries.
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Dropping the initializer releases whatever it captured.
                    initializer = null
                    typedValue
                }
            }
        }

    /**
     * Reads _value directly, so printing never triggers initialization.
     */
    override fun toString(): String = if (_value !== k_2.y) value.toString() else "Lazy value not initialized yet."

}
