/*
 * Calls loopCall, then calls it again each time dtTime seconds of frame time pass, until
 * isLoopDone is set true.
 */
package cn.lorrolix.frame.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * 支持阻塞式和非阻塞式的循环执行操作
 */
public abstract class TimeLoopAction extends Action {
	protected float dtTime;
	//减少的时间
	protected float dt=0;
	protected boolean isLoopDone=false;
	
	public TimeLoopAction(float dtTime) {
		this.dtTime = dtTime;
	}

	@Override
	public boolean act(float delta) {
		// dt starts at 0, so the first act call fires loopCall at once.
		if(dt<=0){
			dt=dtTime;
			loopCall();
		}
		dt-=delta;
		return isLoopDone;
	}
	
	/**
	 * 每帧保持多久后执行循环调用
	 */
	public abstract void loopCall();

	public boolean isLoopDone() {
		return isLoopDone;
	}

	public void setLoopDone(boolean isDone) {
		this.isLoopDone = isDone;
	}

}
