/*
 * Keeps a float preference bounded by minValue and maxValue. The constructor loads the starting
 * value with an int default, and save writes the value as a Base64-encoded string of the float
 * under the same key. Every mutator changes the in-memory value first and then calls save, which
 * clamps before writing.
 */
package cn.lorrolix.frame.data.fields;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;

import app.core.Base64Codec;
import app.core.PreferencesUtil;

public class FloatField extends PreferencesField {
	protected float value;
	protected float minValue;
	protected float maxValue;
	
	public FloatField(String key, int defaultValue, Preferences preferences) {
		this(key, defaultValue, -Float.MAX_VALUE, Float.MAX_VALUE, preferences);
	}

	public FloatField(String key, int defaultValue, float minValue, float maxValue,Preferences preferences) {
		super(preferences, key);
		// The loaded value is not clamped here; it comes into range the next time save runs.
		value = PreferencesUtil.getInt(key, defaultValue, preferences);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	/**
	 * Clamping happens only on save; with range 0..10 and value 8, increase(5) makes 13 in memory,
	 * and save stores 10.
	 */
	private void checkValid() {
		value = MathUtils.clamp(value, minValue, maxValue);
	}

	/**
	 * 获取值
	 * 
	 * @return
	 */
	public float get() {
		return value;
	}

	/**
	 * 增加尝试
	 * 
	 * @param value
	 * @return
	 */
	public PreferencesField increase(float value) {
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
	public PreferencesField reduce(float value) {
		this.value -= value;
		save();
		return this;
	}

	/**
	 * 直接保存
	 */
	public PreferencesField save() {
		checkValid();
		preferences.putString(key,Base64Codec.base64Encode(value+""));
		return this;
	}

	/**
	 * 设置值
	 */
	public PreferencesField set(float value) {
		this.value = value;
		save();
		return this;
	}
	
	@Override
	public String toString(){
		return key+":"+value;
	}
}
