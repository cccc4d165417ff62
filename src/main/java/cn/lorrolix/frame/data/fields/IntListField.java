/*
 * Persists a list of ints as one delimiter-joined string: the constructor splits the stored string
 * and parses each piece, and add, remove and set change the list, then call save to join it and
 * write it back.
 */
package cn.lorrolix.frame.data.fields;

import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.List;

import app.core.PreferencesUtil;
import app.core.StringUtils;

/**
 * int数组
 */
public class IntListField extends PreferencesField {
	protected List<Integer> value;
	protected String delimiter;

	public IntListField(String key,Preferences preferences) {
		this(key, ",", new ArrayList<Integer>(), preferences);
	}

	public IntListField(String key, String delimiter,List<Integer> defaultValue,Preferences preferences) {
		super(preferences, key);
		this.delimiter = delimiter;
		String prefValue = PreferencesUtil.getString(key, "", preferences);
		// An empty or missing stored string falls back to defaultValue, which is an empty list for the
		// two-argument constructor.
		if (StringUtils.isNotEmpty(prefValue)) {
			List<Integer> x = new ArrayList<Integer>();
			if (StringUtils.isNotEmpty(prefValue)) {
				String[] arr = new String[] { prefValue };
				// Without the delimiter the whole string is parsed as one number; String.split
				// treats the delimiter as a regular expression.
				if (prefValue.contains(delimiter)) {
					arr = prefValue.split(delimiter);
				}
				for (String str : arr) {
					// A piece that fails to parse, such as the empty piece between two adjacent
					// delimiters, is printed and skipped, so the rest of the list still loads.
					try {
						Integer xStr = Integer.parseInt(str);
						x.add(xStr);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			value = x;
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
	public PreferencesField add(Integer item) {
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
	public PreferencesField remove(Integer item) {
		// This calls List.remove(Object), which drops the first equal element, not the element at
		// that index.
		this.value.remove(item);
		save();
		return this;
	}

	/**
	 * 获取值
	 * 
	 * @return
	 */
	public List<Integer> get() {
		// The live list is returned, so changes made through it stay in memory but are not written
		// until save runs.
		return value;
	}

	/**
	 * 直接保存
	 */
	public PreferencesField save() {
		List<Integer> list = value;
		String xSave = "";
		// With delimiter "," the list [3, 7] builds "3,7,", then the trailing delimiter is cut to
		// give "3,7"; an empty list stores "", which the constructor later replaces with
		// defaultValue.
		for (Integer v : list) {
			xSave += v + delimiter;
		}
		if (xSave.endsWith(delimiter)) {
			xSave = xSave.substring(0, xSave.length() - delimiter.length());
		}
		PreferencesUtil.putString(preferences, key, xSave, false);
		return this;
	}

	/**
	 * 设置值
	 */
	public PreferencesField set(List<Integer> value) {
		this.value = value;
		save();
		return this;
	}
	
	@Override
	public String toString(){
		return key+":"+value;
	}
}
