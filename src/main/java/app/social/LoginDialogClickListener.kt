/*
 * Forwards a click on any dialog button to f() on the given m_2, whichever button index arrives.
 */
package app.social

import android.content.DialogInterface
import com.facebook.login.m_2

class LoginDialogClickListener(private val loginManager: m_2) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        loginManager.f()
    }
}
