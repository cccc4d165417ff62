/*
 * Once, on its first act call, moves the target actor from its parent onto the stage root while
 * keeping its on-screen position.
 */
package cn.lorrolix.frame.actions;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;

public class AddToStageAction extends Action{
	private boolean added;
	@Override
	public boolean act(float delta) {
		if(!added){
			added=true;
			// The target's local origin is converted before the stage check; with no stage, the
			// action still finishes without moving it.
			Vector2 vec=target.localToStageCoordinates(new Vector2());
			if(target.getStage()!=null){
				target.setPosition(vec.x, vec.y);
				target.getStage().addActor(target);
			}
		}
		return true;
	}
}
