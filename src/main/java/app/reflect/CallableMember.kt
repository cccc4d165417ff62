/*
 * A callable that is also a FunctionType, with inline, external, operator, infix and suspend
 * flags.
 */
package app.reflect

import app.util3.FunctionType

interface CallableMember<out R> : CallableBase<R>, FunctionType<R> {

    val isInline: Boolean

    val isExternal: Boolean


    val isOperator: Boolean


    val isInfix: Boolean


    override val isSuspend: Boolean
}
