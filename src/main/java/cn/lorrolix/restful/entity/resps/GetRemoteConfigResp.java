/*
 * Holds the list of remote configs that Gson reads from a config load reply; the JSON key
 * "records" fills the field.
 */
package cn.lorrolix.restful.entity.resps;

import cn.lorrolix.restful.entity.RemoteConfig;

import java.util.List;

public class GetRemoteConfigResp {
	List<RemoteConfig> records;

	public List<RemoteConfig> getRecords() {
		return records;
	}

	public void setRecords(List<RemoteConfig> records) {
		this.records = records;
	}

	@Override
	public String toString() {
		return "GetRemoteConfigResp [results=" + records + "]";
	}

}
