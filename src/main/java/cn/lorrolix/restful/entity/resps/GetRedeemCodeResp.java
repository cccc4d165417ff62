/*
 * Holds the list of redeem codes that Gson reads from a redeem-code lookup reply; the JSON key
 * "records" fills the field.
 */
package cn.lorrolix.restful.entity.resps;

import cn.lorrolix.restful.entity.RedeemCode;

import java.util.List;

public class GetRedeemCodeResp {
	List<RedeemCode> records;

	public List<RedeemCode> getRecords() {
		return records;
	}

	public void setRecords(List<RedeemCode> records) {
		this.records = records;
	}

	@Override
	public String toString() {
		return "GetRedeemCodeResp [results=" + records + "]";
	}

}
