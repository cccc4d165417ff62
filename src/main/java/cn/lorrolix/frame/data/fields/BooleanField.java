/*
 * Holds a boolean preference in memory, loaded with a default when the field is built, and writes
 * it back through PreferencesUtil on set or save.
 */
package cn.lorrolix.frame.data.fields;

import com.badlogic.gdx.Preferences;

import app.core.PreferencesUtil;

public class BooleanField extends PreferencesField{
	protected boolean value;
	
	public BooleanField(String key,boolean defaultValue,Preferences preferences){
		super(preferences,key);
		value=PreferencesUtil.getBoolean(key, defaultValue, preferences);
	}
	
	/**
	 * 获取值
	 * @return
	 */
	public boolean get(){
		return value;
	}
	
	/**
	 * 直接保存
	 */
	public PreferencesField save(){
		PreferencesUtil.putBoolean(preferences, key, value, false);
		return this;
	}
	
	/**
	 * 设置值
	 */
	public PreferencesField set(boolean value){
		this.value=value;
		// Saving on every set keeps the stored entry in step with the in-memory value.
		save();
		return this;
	}
	
	@Override
	public String toString(){
		return key+":"+value;
	}
}
