package b2;

import android.os.Message;

import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import service.LoginService;

/**
 * Stand-in for the platform sign-in service (Facebook, Play Games, Apple), which is not rebuilt:
 * every sign-in request is refused. The desktop start leaves LorroLix.loginService null, so the
 * game never asks it.
 */
public class LoginServiceImpl implements LoginService {
	public LorroLix.LoginPlatform loginPlatform;
	public LorroLixCallback callback;

	public void sendMessage(Message message) {
		LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
		data.result = false;
		data.msg = "vstring/msg_login_failed";
		callback.callback(data);
	}
}
