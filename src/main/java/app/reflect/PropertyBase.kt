/*
 * Base of each property type here, adding lateinit and const flags; the getters extend its
 * Accessor.
 */
package app.reflect

interface PropertyBase<out V> : CallableBase<V> {

    val isLateinit: Boolean


    val isConst: Boolean


    interface Accessor<out V : Any?> : CallableMember<V>
}
