/*
 * A zero-argument function object that returns the m_2 from m_2.j.a() on each call.
 */
package app.social

import com.facebook.login.m_2
import functions.Fn0
import kotlin.jvm.internal.Lambda

object LoginManagerProvider : Lambda<Any?>(0), Fn0<Any?> {

    override fun invoke(): m_2 {
        return m_2.j.a()
    }
}
