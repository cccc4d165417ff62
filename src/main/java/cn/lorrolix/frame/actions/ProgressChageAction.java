package cn.lorrolix.frame.actions;

import android.support.v4.media.a_2;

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
		// a_2.p is called with targetNum, currNum, p and currNum; its result is used as the
		// progress value for this frame.
		float y=a_2.p(targetNum, currNum, p, currNum);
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
