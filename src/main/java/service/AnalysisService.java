package service;

/**
 * Platform service slot of LorroLix; the platform that runs the game hands in its implementation.
 */
public interface AnalysisService {
	/**
	 * Records that the named event happened.
	 */
	void trackEvent(String name);
}
