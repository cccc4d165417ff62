/*
 * Keeps an int preference in memory, loaded through PreferencesUtil with a default and optional
 * bounds; set, increase and reduce each change the value, then call save, which clamps it and
 * writes it back.
 */
package cn.lorrolix.frame.data.fields;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;

import app.core.PreferencesUtil;

public class IntField extends PreferencesField {
	protected int value;
	protected int minValue;
	protected int maxValue;
	
	public IntField(String key, int defaultValue,Preferences preferences) {
		this(key, defaultValue, Integer.MIN_VALUE, Integer.MAX_VALUE, preferences);
	}

	public IntField(String key, int defaultValue, int minValue, int maxValue,Preferences preferences) {
		super(preferences, key);
		value = PreferencesUtil.getInt(key, defaultValue, preferences);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	/**
	 * With bounds 0..100 and value 95, increase(10) gives 105 before clamping and 100 after, so
	 * 100 is stored.
	 */
	private void checkValid() {
		value = MathUtils.clamp(value, minValue, maxValue);
	}

	/**
	 * 获取值
	 * 
	 * @return
	 */
	public int get() {
		return value;
	}

	/**
	 * 增加尝试
	 * 
	 * @param value
	 * @return
	 */
	public PreferencesField increase(int value) {
		// The sum is taken in int before clamping, so passing Integer.MAX_VALUE wraps to a
		// negative number, and the clamp treats it as small.
		this.value += value;
		save();
		return this;
	}

	/**
	 * 减小尝试
	 * 
	 * @param value
	 * @return
	 */
	public PreferencesField reduce(int value) {
		this.value -= value;
		save();
		return this;
	}

	/**
	 * 直接保存
	 */
	public PreferencesField save() {
		checkValid();
		PreferencesUtil.putInt(preferences, key, value, false);
		return this;
	}

	/**
	 * 设置值
	 */
	public PreferencesField set(int value) {
		this.value = value;
		save();
		return this;
	}
	
	@Override
	public String toString(){
		return key+":"+value;
	}
}
