/*
 * Holds the list of redemption history entries that Gson reads from a history query reply; the
 * JSON key "records" fills the field.
 */
package cn.lorrolix.restful.entity.resps;

import cn.lorrolix.restful.entity.RedeemHistory;

import java.util.List;

public class GetRedeemHistoryResp {
	List<RedeemHistory> records;

	public List<RedeemHistory> getRecords() {
		return records;
	}

	public void setRecords(List<RedeemHistory> records) {
		this.records = records;
	}

	@Override
	public String toString() {
		return "GetRedeemHistoryResp [results=" + records + "]";
	}

}
