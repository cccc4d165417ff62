/*
 * A property with no receiver, called directly for its value, that exposes its getter and
 * delegate.
 */
package app.reflect

import functions.Fn0

interface Property0<out V : Any?> : PropertyBase<V>, Fn0<V> {


    val getter: Getter<V>


    val delegate: Any?


    interface Getter<out V : Any?> : PropertyBase.Accessor<V>, Fn0<V>
}
