package app.player;

/**
 * Whether the player is spared ads: a VIP player sees none.
 */
public final class AdState {
	public static AdState instance;

	public static synchronized AdState getInstance() {
		if (instance == null) {
			instance = new AdState();
		}
		return instance;
	}

	/**
	 * 1 while the player is VIP, else 0.
	 */
	public static int getVipState() {
		// Any vip value above zero counts as VIP; zero or below does not.
		return PlayerProfile.getInstance().playerData.vip.get() > 0 ? 1 : 0;
	}

	/**
	 * 1 when no ads are shown to the player, else 0.
	 */
	public static int getNoAdsState() {
		// The no-ads state follows VIP alone.
		return getVipState();
	}

	/**
	 * Where the VIP daily reward's last date is kept, and the form of that date.
	 */
	public final com.badlogic.gdx.Preferences prefs = PlayerProfile.getInstance().gameSettingPrefs;
	/**
	 * SimpleDateFormat is not thread-safe, so this shared instance suits use from one thread only.
	 */
	public final java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");
}
