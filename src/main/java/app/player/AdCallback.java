/*
 * Receives a platform callback result and passes it, with the stage and the success and failure
 * actions, to a CallbackRunnable posted to the libGDX application thread.
 */
package app.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorrolix.common.LorroLixCallback;

public final class AdCallback implements LorroLixCallback {

	public final Runnable onSuccess;
	
	public final Stage stage;
	
	public final Runnable onFailure;
	
	public AdCallback(Stage stage, Runnable onSuccess, Runnable onFailure) {
		this.onSuccess = onSuccess;
		this.stage = stage;
		this.onFailure = onFailure;
	}
	
	@Override
	public void callback(CallbackData data) {
		// postRunnable runs the work on the render thread before a later frame, so the actions and
		// any message run there rather than on the thread that delivered the result.
		Gdx.app.postRunnable(new CallbackRunnable(this, data));
	}
}
