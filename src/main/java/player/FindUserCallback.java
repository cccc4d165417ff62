package player;

import com.badlogic.gdx.Gdx;

import app.core.GameLog;
import app.player.PlayerProfile;
import cn.lorrolix.restful.entity.SocializeUser;
import restful.ResultCallback;

/**
 * Takes the player the backend found by id and stores it as the local player.
 */
public final class FindUserCallback implements ResultCallback {
	@Override
	public void callback(CallbackData data) {
		// A success carrying anything other than a SocializeUser is logged as not found.
		if (data.success && data.data instanceof SocializeUser) {
			final SocializeUser user = (SocializeUser) data.data;
			// The user is saved on the render thread, since this callback may arrive on another
			// thread.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					PlayerProfile.getInstance().saveUser(user);
				}
			});
		} else {
			GameLog.info("findUser() - not found, msg=" + data.message);
		}
	}
}
