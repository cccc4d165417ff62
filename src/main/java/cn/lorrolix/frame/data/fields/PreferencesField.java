/*
 * Binds one key to a Preferences store for the typed fields; subclasses write values under the
 * key, delete removes it, and flush persists the store.
 */
package cn.lorrolix.frame.data.fields;

import com.badlogic.gdx.Preferences;

/**
 * 系统参数项
 * 
 * @see Preferences
 * @see app.core.PreferencesUtil
 */
public abstract class PreferencesField {
	protected Preferences preferences;
	protected String key;

	public PreferencesField(Preferences preferences, String key) {
		super();
		this.preferences = preferences;
		this.key = key;
	}

	/**
	 * 删除这个键
	 */
	public void delete() {
		// Only the stored entry is removed; a subclass keeps its in-memory value, and a later save
		// writes it again.
		preferences.remove(key);
	}

	/**
	 * 刷新保存
	 */
	public void flush() {
		preferences.flush();
	}

	public String getKey() {
		return key;
	}

	public Preferences getPreferences() {
		return preferences;
	}
}
