/*
 * Keeps a long preference in memory with optional bounds, loaded through PreferencesUtil with a
 * default; each change goes through save, which clamps the value and writes it back.
 */
package cn.lorrolix.frame.data.fields;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;

import app.core.PreferencesUtil;

public class LongField extends PreferencesField {
	protected long value;
	protected long minValue;
	protected long maxValue;
	
	public LongField(String key, long defaultValue,Preferences preferences) {
		this(key, defaultValue, Long.MIN_VALUE, Long.MAX_VALUE, preferences);
	}

	public LongField(String key, long defaultValue, long minValue, long maxValue,Preferences preferences) {
		super(preferences, key);
		value = PreferencesUtil.getLong(key, defaultValue, preferences);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	private void checkValid() {
		// With bounds 0..Long.MAX_VALUE and value 3, reduce(5) gives -2, which the clamp raises to
		// 0 before storing.
		value = MathUtils.clamp(value, minValue, maxValue);
	}

	/**
	 * 获取值
	 * 
	 * @return
	 */
	public long get() {
		return value;
	}

	/**
	 * 增加尝试
	 * @param i在原来的值加
	 * 
	 * @return
	 */
	public PreferencesField increase(int i) {
		// The int step is widened to long, so one call moves the value by at most an int's range.
		this.value += i;
		save();
		return this;
	}

	/**
	 * 减小尝试
	 * @param i在原来的值减
	 * 
	 * @return
	 */
	public PreferencesField reduce(int i) {
		this.value -= i;
		save();
		return this;
	}

	/**
	 * 直接保存
	 */
	public PreferencesField save() {
		checkValid();
		PreferencesUtil.putLong(preferences, key, value, false);
		return this;
	}

	/**
	 * 设置值
	 */
	public PreferencesField set(long value) {
		this.value = value;
		save();
		return this;
	}
	
	@Override
	public String toString(){
		return key+":"+value;
	}
}
