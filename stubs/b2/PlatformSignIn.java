package b2;

import com.lorrolix.common.LorroLix;

/**
 * Stand-in for the platforms' own sign-in (Facebook, Play Games), which is not served here: it
 * signs in the machine's local user, with an account id made from the platform's code and the
 * user name. Without a user name the sign-in is refused (null).
 */
public final class PlatformSignIn {
	private PlatformSignIn() {
	}

	public static String signIn(LorroLix.LoginPlatform platform) {
		String userName = System.getProperty("user.name");
		if (userName == null || userName.isEmpty()) {
			return null;
		}
		return platform.code + "-" + userName;
	}
}
