/*
 * Resumes the handler chain after the level's load call: running it passes the saved map back to
 * the stored callback, cast to ActionQueue, so the chain proceeds with its original data.
 */
package app.game.rules;

import chain.ActionQueue;
import chain.ChainCallback;

import java.util.Map;

public final class ServerRequestCallback implements Runnable {
	public final ChainCallback callback;
	public final Map map;

	public ServerRequestCallback(ChainCallback callback_, Map map_) {
		super();
		this.callback = callback_;
		this.map = map_;
	}

	@Override
	public final void run() {
		ChainCallback actionQueue = this.callback;
		Map map = this.map;
		((ActionQueue)actionQueue).proceed(map);
	}
}
