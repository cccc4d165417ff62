/*
 * On each scroll in the watched view tree, keeps d.a and d.b in step with the side of the anchor
 * the popup is on. It acts only while toolTip.b.get() is non-null and popup e is showing. Above
 * the anchor, d.b is shown and d.a is hidden; below the anchor, the reverse holds.
 */
package app.social

import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import com.facebook.login.widget.ToolTipPopup

class ToolTipScrollListener(private val toolTip: ToolTipPopup) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        if (toolTip.b.get() != null) {
            val e: PopupWindow? = toolTip.e
            if (e != null && e.isShowing()) {
                if (e.isAboveAnchor()) {
                    val d = toolTip.d
                    if (d != null) {
                        d.a.visibility = View.INVISIBLE
                        d.b.visibility = View.VISIBLE
                    }
                } else {
                    val d = toolTip.d
                    if (d != null) {
                        d.a.visibility = View.VISIBLE
                        d.b.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }
}
