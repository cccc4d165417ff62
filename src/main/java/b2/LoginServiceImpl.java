package b2;

import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import java.util.HashMap;
import java.util.Map;

import app.core.GameLog;
import app.data.PlayerData;
import app.player.PlayerProfile;
import app.player.SaveManager;
import cn.lorrolix.restful.entity.SocializeUser;
import restful.RestfulServices;
import restful.ResultCallback;
import service.LoginService;

/**
 * The platform sign-in service. A message with oper 1 signs in on loginPlatform, then binds the
 * account to the backend player: a player found by the account id is taken over, else the current
 * player gets the account and is sent to the server. The result goes to callback: true with a data
 * map holding firstLogin (the account was new to the server), or false with a message key.
 */
public class LoginServiceImpl implements LoginService {
	public LorroLix.LoginPlatform loginPlatform;
	public LorroLixCallback callback;

	public void sendMessage(Message message) {
		if (message.getData().getInt("oper") != 1) {
			return;
		}
		// The fields are read once, so the answers go to this call's platform and callback even if
		// the fields change meanwhile.
		final LorroLix.LoginPlatform platform = loginPlatform;
		final LorroLixCallback cb = callback;
		// A null account id means the sign-in failed; the player's data is left untouched.
		final String accountId = PlatformSignIn.signIn(platform);
		if (accountId == null) {
			fail(cb);
			return;
		}
		RestfulServices.userService.findUserByChannalUserId(accountId, new ResultCallback() {
			@Override
			public void callback(final CallbackData data) {
				if (!data.success) {
					GameLog.info("login() - no answer, msg=" + data.message);
					fail(cb);
					return;
				}
				// The player's data is changed and saved on the game's thread, not on the thread
				// the server answer arrives on.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						PlayerProfile playerProfile = PlayerProfile.getInstance();
						PlayerData player = playerProfile.playerData;
						// An answer without a SocializeUser means the server doesn't know the
						// account, so the current player takes it.
						boolean firstLogin = !(data.data instanceof SocializeUser);
						if (firstLogin) {
							player.channalUserId.set(accountId);
							player.channalCode.set(platform.code);
						} else {
							playerProfile.saveUser((SocializeUser) data.data);
						}
						player.lastLoginPlatform.set(platform.code);
						// Saved before the callback hears of the success.
						SaveManager.save();
						Map<String, Object> result = new HashMap<>();
						result.put("firstLogin", firstLogin);
						answer(cb, true, result);
					}
				});
			}
		});
	}

	/** A failure is answered on the game's thread, as a success is. */
	private static void fail(final LorroLixCallback callback) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				answer(callback, false, null);
			}
		});
	}

	private static void answer(LorroLixCallback callback, boolean result, Object data) {
		LorroLixCallback.CallbackData cd = new LorroLixCallback.CallbackData();
		cd.result = result;
		// Only a failure carries a message key; a success has none.
		cd.msg = result ? null : "vstring/msg_login_failed";
		cd.data = data;
		callback.callback(cd);
	}
}
