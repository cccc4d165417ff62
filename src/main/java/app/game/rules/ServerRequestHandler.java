/*
 * Chain step with step value 22. When the board reports a completed level, it clears that flag and
 * calls the level's load with a map whose type is "30", resuming the chain through
 * ServerRequestCallback. Otherwise it proceeds at once.
 */
package app.game.rules;

import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import cn.lorrolix.frame.VMap;
import chain.ActionQueue;
import chain.ChainCallback;

import java.util.Map;

public final class ServerRequestHandler extends app.game.rules.LevelStepHandler {
	public ServerRequestHandler(GameLevelHost level) {
		super(level);
		this.step=22;
	}
	
	@Override
	public final void handle(Map<String, Object> map, ChainCallback callback){
		GameBoard model_ = this.model;
		if (model_.levelCompleted) {
			model_.levelCompleted = false;
			ServerRequestCallback serverCallback = new ServerRequestCallback(callback, map);
			String type = "30";
			VMap data = new VMap<>().set("type", type);
			GameLevelHost level = this.level;
			level.load(data, serverCallback);
		}else {
			((ActionQueue)callback).proceed(map);
		}
	}
}
