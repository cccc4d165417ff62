/*
 * Static holder for the single VGame instance, with shortcuts to its current screen and stage.
 */
package cn.lorrolix.frame;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * 游戏对象持有器<br>
 * 持有VGame的静态引用，方便在各个地方调用
 */
public class GameHolder {
	private static VGame game;
	
	public static VGame get(){
		return game;
	}
	
	public static VScreen getScreen() {
		// Requires set() to have been called first, since a null game throws NullPointerException
		// here.
		VScreen screen = game.getCurrScreen();
		return screen;
	}
	
	public static Stage getStage() {
		VScreen screen = getScreen();
		// When there is no current screen, getStage returns null instead of failing.
		if(screen==null) {
			return null;
		}
		
		return screen.getStage();
	}
	
	public static void set(VGame game){
		GameHolder.game=game;
	}
}
