/*
 * Narrows LongField so the short constructor clamps to zero and above; the long constructor passes
 * any bounds through unchanged.
 */
package cn.lorrolix.frame.data.fields;

import com.badlogic.gdx.Preferences;

public class PositiveLongField extends LongField{

	public PositiveLongField(String key, long defaultValue, Preferences preferences) {
		this(key, defaultValue, 0, Long.MAX_VALUE, preferences);
	}

	public PositiveLongField(String key, long defaultValue, long minValue, long maxValue,Preferences preferences) {
		super(key, defaultValue, minValue, maxValue, preferences);
	}

}
