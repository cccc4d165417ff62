/*
 * Narrows FloatField so the short constructor clamps to zero and above; the long constructor
 * passes any bounds through unchanged.
 */
package cn.lorrolix.frame.data.fields;

import com.badlogic.gdx.Preferences;

public class PositiveFloatField extends FloatField{

	public PositiveFloatField(String key, int defaultValue, Preferences preferences) {
		this(key, defaultValue, 0, Float.MAX_VALUE, preferences);
	}

	public PositiveFloatField(String key, int defaultValue, float minValue, float maxValue, Preferences preferences) {
		super(key, defaultValue, minValue, maxValue, preferences);
	}

}
