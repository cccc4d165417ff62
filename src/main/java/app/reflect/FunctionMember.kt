/*
 * A callable member whose result type is fixed to KotlinUnit, whatever T is.
 */
package app.reflect

import app.util3.KotlinUnit

interface FunctionMember<out T : Any?> : CallableMember<KotlinUnit>
