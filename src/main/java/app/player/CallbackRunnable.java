/*
 * Handles a platform result on the render thread. On success it runs the success action. On
 * failure it shows the localized message on the callback's stage, then runs the failure action. A
 * null action is skipped.
 */
package app.player;

import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

public final class CallbackRunnable implements Runnable {

	public final AdCallback callback;

	public final LorroLixCallback.CallbackData data;

	public CallbackRunnable(AdCallback callback, LorroLixCallback.CallbackData data) {
		this.callback = callback;
		this.data = data;
	}

	public final void run() {
		if(this.data.result) {
			if(this.callback.onSuccess != null) {
				this.callback.onSuccess.run();
			}
		} else {
			MessageUtils.showMessage(LorroLix.localization.getString(this.data.msg), this.callback.stage);
			if(this.callback.onFailure != null) {
				this.callback.onFailure.run();
			}
		}
	}
}
