package service;

/**
 * Platform service slot of LorroLix; the platform that runs the game hands in its implementation.
 */
public interface RemoteConfigService2 {
	/**
	 * The remote value of the key, or null.
	 */
	String getValue(String key);
}
