/*
 * Scene2d group for one tab that hands its selection to the owning TabGroup, when one is set.
 */
package cn.lorrolix.ui.actors;

import com.badlogic.gdx.scenes.scene2d.Group;

public class TabButton extends Group {

	public TabGroup group;
	
	public final void notifyGroup() {
		if(group!=null){
			group.selectButton(this);
		}
	}

	public static enum State{
		on,off,locked
	}
	
	public void setState(State state) {
		
	}

}
