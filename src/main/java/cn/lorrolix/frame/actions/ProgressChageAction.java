package cn.lorrolix.frame.actions;


import com.badlogic.gdx.scenes.scene2d.Action;

import app.widgets.TexturedProgressBar;

public class ProgressChageAction extends Action{
	public TexturedProgressBar progressBar;
	public float currNum;
	public float targetNum;
	public float updateTime;
	public float dt;
	
	public ProgressChageAction(TexturedProgressBar progressBar, float currNum, float targetNum, float updateTime){
		this.progressBar=progressBar;
		this.currNum=currNum;
		this.targetNum=targetNum;
		this.updateTime=updateTime;
	}
	
	@Override
	public boolean act(float delta) {
		float p=dt/updateTime;
		if(p>1){
			p=1;
		}
		// The value moves linearly from currNum to targetNum as p goes from 0 to 1; it is used as the
		// progress value for this frame.
		float y=(targetNum - currNum) * p + currNum;
		progressBar.setProgress(y);
		// The last frame sets targetNum exactly so the bar ends on the target value.
		if(p>=1){
			progressBar.setProgress(targetNum);
			return true;
		}
		// Time advances after the bar is updated, so the first frame uses p of zero.
		dt+=delta;
		return false;
	}

}
