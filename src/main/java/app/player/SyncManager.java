package app.player;

/**
 * Synchronisation of the player's data with the signed-in platform account. The desktop has no
 * sign-in service, so there is nothing to synchronise; the menu only asks for the instance.
 */
public final class SyncManager {
	/**
	 * Made on the first getInstance call; the class holds no state.
	 */
	public static SyncManager instance;

	public static synchronized SyncManager getInstance() {
		if (instance == null) {
			instance = new SyncManager();
		}
		return instance;
	}
}
