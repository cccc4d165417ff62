/*
 * Holds a list of socialize users in a field Gson fills from a JSON key "records", using the same
 * shape as the other reply holders.
 */
package cn.lorrolix.restful.entity.resps;

import cn.lorrolix.restful.entity.SocializeUser;

import java.util.List;

public class GetSocializeUserResp {
	List<SocializeUser> records;

	public List<SocializeUser> getRecords() {
		return records;
	}

	public void setRecords(List<SocializeUser> records) {
		this.records = records;
	}

	@Override
	public String toString() {
		return "GetSocializeUserResp [results=" + records + "]";
	}

}
