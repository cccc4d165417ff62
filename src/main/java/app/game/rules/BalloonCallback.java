/*
 * Resumes a paused handler chain: running it hands the saved map back to the stored callback, cast
 * to ActionQueue, so the next chain step proceeds with the same data.
 */
package app.game.rules;

import chain.ActionQueue;
import chain.ChainCallback;

import java.util.Map;

public final class BalloonCallback implements Runnable {
	public final ChainCallback callback;
	public final Map map;

	public BalloonCallback(ChainCallback callback_, Map map_) {
		super();
		this.callback = callback_;
		this.map = map_;
	}

	@Override
	public final void run() {
		Map map = this.map;
		((ActionQueue)this.callback).proceed(map);
	}
}
