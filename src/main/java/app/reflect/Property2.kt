/*
 * A two-receiver property, called with both receivers for its value; looking up the delegate also
 * needs both.
 */
package app.reflect

import functions.Fn2

interface Property2<D : Any?, E : Any?, out V : Any?> : PropertyBase<V>, Fn2<D, E, V> {


    val getter: Getter<D, E, V>


    fun getDelegate(receiver1: D, receiver2: E): Any?


    interface Getter<D : Any?, E : Any?, out V : Any?> : PropertyBase.Accessor<V>, Fn2<D, E, V>
}
