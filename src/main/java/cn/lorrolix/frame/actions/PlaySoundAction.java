/*
 * Plays the named sound through AudioPlayer on the first act call and completes at once; the
 * played flag blocks any repeat.
 */
package cn.lorrolix.frame.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

import app.core.AudioPlayer;

public class PlaySoundAction extends Action {

	private String sound;
	private boolean played;
	
	public PlaySoundAction(String sound) {
		super();
		this.sound = sound;
		
	}

	@Override
	public boolean act(float delta) {
		if(!played){
			played=true;
			AudioPlayer.playSound(sound);
		}
		return true;
	}

}
