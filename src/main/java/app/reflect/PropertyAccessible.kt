/*
 * A property with no receiver that adds a setter taking only the new value.
 */
package app.reflect

import app.util3.KotlinUnit
import functions.Fn1

interface PropertyAccessible<V : Any?> : Property0<V>, PropertyBase<V> {


    val setter: Setter<V>


    interface Setter<V : Any?> : FunctionMember<V>, Fn1<V, KotlinUnit>
}
