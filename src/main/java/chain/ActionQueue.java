package chain;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs its handlers one after another: each handler calls proceed when it is done.
 */
public class ActionQueue implements ChainCallback {
	public final List<ChainHandler> handlers = new ArrayList<ChainHandler>();

	/**
	 * Index of the next handler to run.
	 */
	private int index;

	public void addHandler(ChainHandler handler) {
		handlers.add(handler);
	}

	public void clear() {
		handlers.clear();
		index = 0;
	}

	/** Runs the chain from its first handler. */
	public void start(Map<String, Object> map) {
		index = 0;
		proceed(map);
	}

	/** Runs the next handler; after the last one the chain ends. */
	@Override
	public void proceed(Map<String, Object> map) {
		if (index < handlers.size()) {
			// The index moves before handle runs, so a handler that calls proceed at once gets the
			// next handler.
			handlers.get(index++).handle(map, this);
		}
	}

	/** Ends the chain: the handlers still to come do not run. */
	public void flush() {
		// A handler still running may call proceed afterwards; it then does nothing.
		index = handlers.size();
	}
}
