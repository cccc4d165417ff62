package player;

import com.badlogic.gdx.Gdx;

import app.core.GameLog;
import app.data.PlayerData;
import restful.ResultCallback;

/**
 * Stores the id the backend gave the newly registered player, so the next start finds it.
 */
public final class SaveUserCallback implements ResultCallback {
	public final PlayerData playerData;

	public SaveUserCallback(PlayerData playerData) {
		this.playerData = playerData;
	}

	@Override
	public void callback(final CallbackData data) {
		// A success without an Integer id counts as a failure and is only logged.
		if (data.success && data.data instanceof Integer) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					// The id is set and flushed on the render thread, so it is stored before the
					// next start.
					playerData.id.set((Integer) data.data);
					playerData.id.flush();
				}
			});
		} else {
			GameLog.info("saveUser() - failed, msg=" + data.message);
		}
	}
}
