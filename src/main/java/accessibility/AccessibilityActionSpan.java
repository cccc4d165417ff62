/*
 * Clickable text span that, when tapped, asks host.info to perform the stored action, passing this
 * span's spanId in the arguments bundle under ACCESSIBILITY_CLICKABLE_SPAN_ID.
 */
package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityActionSpan extends ClickableSpan{

    public final int spanId;
    public final BaseStep host;
    public final int action;

    public AccessibilityActionSpan(int spanId, BaseStep host, int action) {
        this.spanId = spanId;
        this.host = host;
        this.action = action;
    }

    @Override
    public final void onClick(View widget) {
        Bundle arguments = new Bundle();
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        host.info.performAction(action, arguments);
    }
}
