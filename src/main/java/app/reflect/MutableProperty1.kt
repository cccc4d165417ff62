/*
 * A one-receiver property that also exposes a setter, called with a receiver and a value.
 */
package app.reflect

import app.util3.KotlinUnit
import functions.Fn2

interface MutableProperty1<T : Any?, V : Any?> : Property1<T, V>, PropertyBase<V> {


    val setter: Setter<T, V>


    interface Setter<T : Any?, V : Any?> : FunctionMember<V>, Fn2<T, V, KotlinUnit>
}
