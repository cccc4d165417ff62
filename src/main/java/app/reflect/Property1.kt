/*
 * A one-receiver property, called with a receiver for its value; its delegate is looked up per
 * receiver.
 */
package app.reflect

import functions.Fn1

interface Property1<T : Any?, out V : Any?> : PropertyBase<V>, Fn1<T, V> {


    val getter: Getter<T, V>


    fun getDelegate(receiver: T): Any?


    interface Getter<T : Any?, out V : Any?> : PropertyBase.Accessor<V>, Fn1<T, V>
}
