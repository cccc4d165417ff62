/*
 * Chain step with step value 50. When the board has flagged a failed level, it clears that flag
 * and the filled flag and plays a balloon "pop" animation centred on the stage. The animation's
 * "use" event runs a CubeSpawnTask, which resumes the chain through a BalloonCallback. Otherwise
 * the chain proceeds at once.
 */
package app.game.rules;

import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import app.widgets.SpineActor;
import chain.ActionQueue;
import chain.ChainCallback;

import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.Map;

public final class BalloonHandler extends app.game.rules.LevelStepHandler {
	public BalloonHandler(GameLevelHost level) {
		super(level);
		this.step=50;
	}
	
	@Override
	public final void handle(Map<String, Object> map, ChainCallback callback){
		GameBoard model_ = this.model;
		if (model_.levelFailed) {
			// The flag is reset before the animation starts, so a later pass through this step
			// does not start a second balloon.
			model_.levelFailed = false;
			BalloonCallback balloonCallback = new BalloonCallback(callback, map);
			model_.filled = false;
			CubeSpawnTask spawnTask = new CubeSpawnTask(this, balloonCallback);
			SpineActor balloonActor = new SpineActor("game/eleBalloon");
			balloonActor.setAnimation("pop", false).setListener(new BalloonAnimListener(balloonActor, spawnTask));
			GameLevelHost level = this.level;
			Stage stage = level.getStage();
			float w = stage.getWidth();
			float cx = w / 2.0f;
			Stage stage1 = level.getStage();
			float h = stage1.getHeight();
			float cy = h / 2.0f;
			balloonActor.setPosition(cx, cy);
			Stage stage2 = level.getStage();
			stage2.addActor(balloonActor);
		}else {
			((ActionQueue)callback).proceed(map);
		}
	}
}
