/*
 * Holds a string preference loaded with a default and writes it back through PreferencesUtil on
 * set or save; toString joins key and value with a colon.
 */
package cn.lorrolix.frame.data.fields;

import app.core.StringUtils;

import com.badlogic.gdx.Preferences;

import app.core.PreferencesUtil;

public class StringField extends PreferencesField {
	protected String value;

	public StringField(String key, String defaultValue, Preferences preferences) {
		super(preferences, key);
		value = PreferencesUtil.getString(key, defaultValue, preferences);
	}

	/**
	 * 获取值
	 * 
	 * @return
	 */
	public String get() {
		return value;
	}

	/**
	 * 直接保存
	 */
	public PreferencesField save() {
		PreferencesUtil.putString(preferences, key, value, false);
		return this;
	}

	/**
	 * 设置值
	 */
	public PreferencesField set(String value) {
		// set saves at once, so the stored entry follows each change in order.
		this.value = value;
		save();
		return this;
	}
	
	@Override
	public String toString(){
		return StringUtils.concat(key,":",value);
	}
}
