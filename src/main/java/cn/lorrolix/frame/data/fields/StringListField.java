package cn.lorrolix.frame.data.fields;

import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.List;

import app.core.DelimitedLists;
import app.core.PreferencesUtil;
import app.core.StringUtils;

public class StringListField extends PreferencesField {
	protected List<String> value;
	protected String delimiter;

	public StringListField(String key,Preferences preferences) {
		this(key, ",", new ArrayList<String>(), preferences);
	}

	public StringListField(String key, String delimiter,List<String> defaultValue,Preferences preferences) {
		super(preferences, key);
		this.delimiter = delimiter;
		String prefValue = PreferencesUtil.getString(key, "", preferences);
		// An empty stored string gives defaultValue, so an empty list is saved and reloaded as the
		// default.
		if (StringUtils.isNotEmpty(prefValue)) {
			// Splitting and joining are both done by DelimitedLists with the same delimiter.
			value=DelimitedLists.split(prefValue, delimiter);
		} else {
			value = defaultValue;
		}
	}

	/**
	 * 添加一项
	 * 
	 * @param item
	 * @return
	 */
	public PreferencesField add(String item) {
		// Throws if value is null, as it is when a null default is given and there is no stored data.
		this.value.add(item);
		save();
		return this;
	}

	/**
	 * 移除一项
	 * 
	 * @param item
	 * @return
	 */
	public PreferencesField remove(String item) {
		// Removes only the first equal entry.
		this.value.remove(item);
		save();
		return this;
	}

	/**
	 * 获取值
	 * 
	 * @return
	 */
	public List<String> get() {
		return value;
	}

	/**
	 * 直接保存
	 */
	public PreferencesField save() {
		List<String> list = value;
		// Items that contain the delimiter come back as more than one item when loaded.
		String xSave = DelimitedLists.join(delimiter, list);
		PreferencesUtil.putString(preferences, key, xSave, false);
		return this;
	}

	/**
	 * 设置值
	 */
	public PreferencesField set(List<String> value) {
		this.value = value;
		save();
		return this;
	}
	
	@Override
	public String toString(){
		return key+":"+value;
	}
}
