package chain;

import java.util.Map;

/**
 * What a chain step is handed to go on with the chain once its work is done.
 */
public interface ChainCallback {
	/**
	 * Called by a step once its work is done; the map goes on to the next step.
	 */
	void proceed(Map<String, Object> map);
}
