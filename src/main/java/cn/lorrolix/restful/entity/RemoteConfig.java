package cn.lorrolix.restful.entity;

/**
 * One remote setting as the server lists it: {id, key, value, desc}. The value is always a String.
 */
public class RemoteConfig {

	/**
	 * id and desc have no accessors; they appear only in toString.
	 */
	private Integer id;
	private String key;
	private String value;
	private String desc;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "RemoteConfig{id=" + id + ", key='" + key + "', value='" + value + "', desc='" + desc + "'}";
	}
}
