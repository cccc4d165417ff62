/*
 * A two-receiver property with a setter that takes both receivers and the new value, returning
 * KotlinUnit.
 */
package app.reflect

import app.util3.KotlinUnit
import functions.Fn3

interface MutableProperty2<D : Any?, E : Any?, V : Any?> : Property2<D, E, V>, PropertyBase<V> {


    val setter: Setter<D, E, V>


    interface Setter<D : Any?, E : Any?, V : Any?> : FunctionMember<V>, Fn3<D, E, V, KotlinUnit>
}
