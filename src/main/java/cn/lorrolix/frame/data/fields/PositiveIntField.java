/*
 * Narrows IntField so the short constructor clamps to zero and above; the long constructor passes
 * any bounds through unchanged.
 */
package cn.lorrolix.frame.data.fields;

import com.badlogic.gdx.Preferences;

public class PositiveIntField extends IntField{

	public PositiveIntField(String key, int defaultValue, Preferences preferences) {
		this(key, defaultValue, 0, Integer.MAX_VALUE, preferences);
	}

	public PositiveIntField(String key, int defaultValue, int minValue, int maxValue,Preferences preferences) {
		super(key, defaultValue, minValue, maxValue, preferences);
	}

}
