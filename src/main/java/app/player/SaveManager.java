/*
 * Saves the player by flushing the settings first; then, only if the id passes
 * NumberFormat.isValid, it sends the user record to the user service with a null callback, and
 * flush does exactly what save does.
 */
package app.player;

import app.data.PlayerData;
import restful.RestfulServices;

/**
 * Writes the player's data: the settings are flushed to the preferences at once, and a registered
 * player's record is sent to the backend, which the next start takes over. Without a server the
 * update fails and the local data stays as it is.
 */
public final class SaveManager {
	private SaveManager() {
	}

	public static void save() {
		PlayerProfile.getInstance().flushSettings();
		PlayerData playerData = PlayerProfile.getInstance().playerData;
		if (NumberFormat.isValid(playerData.id.get())) {
			RestfulServices.userService.updateUser(playerData.toSocializeUser(), null);
		}
	}

	public static void flush() {
		save();
	}

}
