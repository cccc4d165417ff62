/*
 * A scene2d actor that draws a progress bar by clamping progress into 0..maxValue, drawing a
 * background, and then drawing a horizontal or vertical fill only when progress is above zero.
 * Both drawing and getProgressRate write the clamped value back into the public field.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 进度条.<br>
 */
public class BaseProgressBar extends Actor {

	/** 当前进度 (范围是0到maxValue) */
    public float progress;

	/** 最大数值(不能小于0) */
	public float maxValue;

	/** 进度方向 */
	public ProgressType progressType;

	/** 背景颜色 */
	public Color backColor = Color.WHITE;
	/** 前景颜色 */
	public Color frontColor = Color.WHITE;

	
	public BaseProgressBar(float maxValue){
		this.maxValue = maxValue;
		progressType = ProgressType.horizontal;// 默认水平方向
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		// The batch tint is the actor color with parentAlpha folded in, so the drawing hooks
		// inherit it.
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);

		// The clamping writes back to the field, so drawing changes progress; setProgress itself
		// stores values unclamped.
		if(progress < 0){
			progress = 0;
		}
		if(progress>maxValue){
			progress = maxValue;
		}

		//绘制背景
		drawBackground(batch,parentAlpha);

		//绘制进度
		if(progress>0){
			// When progressType is null, neither branch runs and only the background is drawn.
			if(progressType==ProgressType.horizontal){
				drawHorizontal(batch,parentAlpha);
			}else if(progressType == ProgressType.vertical){
				drawVertical(batch,parentAlpha);
			}
		}
	}

	/**
	 * 绘制背景.<br>
	 */
	public void drawBackground(Batch batch, float parentAlpha) {
		throw null;
	}

	public void drawHorizontal(Batch batch, float parentAlpha) {
		throw null;
	}

	public void drawVertical(Batch batch, float parentAlpha) {
		throw null;
	}

    /**
     * 获取当前进度数值
     */
    public float getProgress() {
		return progress;
	}

	/**
	 * 获得进度比例(范围是0到1之间)
	 */
	public final float getProgressRate() {
		if(progress < 0){
			progress = 0;
		}
		if(progress>maxValue){
			progress = maxValue;
		}
		// For example, progress 30 and maxValue 120 give 0.25. With maxValue 0, progress is
		// clamped to 0 and the division 0/0 yields NaN.
		float rate = progress / maxValue;
		return rate;
	}

    /**
     * 设置当前进度的数值(范围是0到maxValue)
     */
    public void setProgress(float progress) {
		// The value is stored as given; clamping happens later, in draw or getProgressRate.
		this.progress = progress;
	}
    
    public static enum ProgressType{
		horizontal,
		vertical,
	}

}
