/*
 * Horizontal row of tab buttons. Both constructors add each button as a child and point its group
 * field back here. layoutButtons places the buttons and adds their click listeners, and
 * selectButton turns one button on and the rest off.
 */
package cn.lorrolix.ui.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import listener.TabClickListener;

public final  class TabGroup extends Group{

	public TabGroup(TabButton... buttons) {
		for(TabButton button:buttons){
			button.group=this;
			this.buttons.add(button);
			this.addActor(button);
		}
	}
	
	public final ArrayList buttons=new ArrayList<>();
	
	public float buttonSpacing;
 
	// lays the buttons out in a row and hooks up their click listeners
	public final void layoutButtons(){
		if(buttons.size()>0){
			Actor first=(Actor) buttons.get(0);
			Actor last=(Actor) buttons.get(buttons.size()-1);
			for(int i=0;i<buttons.size();i++){
				Actor button=(Actor) buttons.get(i);
				// Each step uses the first button's width, so with width 100 and spacing 10 the
				// buttons sit at x 0, 110 and 220.
				button.setPosition(i * (buttonSpacing + first.getWidth()), 0);
			}
			// Because every y is 0, the height comes out as the last button's height.
			this.setSize(last.getX(Align.right) - first.getX(),last.getY(Align.top) - first.getY());
		}
		
		// This runs on every call, so calling layoutButtons twice attaches two listeners to each
		// button.
		for(TabButton button:(Iterable<TabButton>) buttons){
			button.addListener(new TabClickListener(this, button));
		}
	}
	
	public final void selectButton(TabButton e){
		e.setState(TabButton.State.on);
		for(TabButton b:(Iterable<TabButton>) buttons){
			if(b!=e){
				b.setState(TabButton.State.off);
				// Buttons other than e scale back to 1 over 0.05 seconds, while e keeps its
				// current scale.
				b.addAction(Actions.scaleTo(1,1, .05f));
			}
		}
	}

	public TabGroup(ArrayList list) {
		for(TabButton button:(Iterable<TabButton>) list){
			button.group=this;
			this.buttons.add(button);
			this.addActor(button);
		}
	}
}
