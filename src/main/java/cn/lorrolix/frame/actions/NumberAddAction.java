/*
 * Counts a label's integer from currNum up or down to targetNum over updateTime seconds, showing a
 * rounded linear value each frame and ending on the exact target.
 */
package cn.lorrolix.frame.actions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class NumberAddAction extends Action{
	public Label lb;
	public int currNum;
	public int targetNum;
	public float updateTime;
	public float dt;
	
	public NumberAddAction(Label lb, int currNum, int targetNum, float updateTime){
		this.lb=lb;
		this.currNum=currNum;
		this.targetNum=targetNum;
		this.updateTime=updateTime;
	}
	
	@Override
	public boolean act(float delta) {
		// dt is read before it is advanced, so the first frame shows currNum.
		float p=dt/updateTime;
		if(p>1){
			p=1;
		}
		// With currNum 10, targetNum 20 and p 0.25, the label shows round(2.5) + 10 = 13.
		int y=MathUtils.round(p*(targetNum-currNum))+currNum;
		lb.setText(y);
		if(p>=1){
			lb.setText(targetNum);
			return true;
		}
		dt+=delta;
		return false;
	}

}
