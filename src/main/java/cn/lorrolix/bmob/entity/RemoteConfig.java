/*
 * Mutable holder for one key/value configuration entry plus a description; value is a String, so
 * any typed setting must be parsed by whoever reads it.
 */
package cn.lorrolix.bmob.entity;

public class RemoteConfig {

	private String objectId;

	private String key;

	private String value;

	private String desc;

	public String getDesc() {
		return desc;
	}

	public String getKey() {
		return key;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getValue() {
		return value;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		// Every field is quoted, and a null one prints as 'null'.
		return "RemoteConfig{" +
				"objectId='" + objectId + '\'' +
				", key='" + key + '\'' +
				", value='" + value + '\'' +
				", desc='" + desc + '\'' +
				'}';
	}
}
