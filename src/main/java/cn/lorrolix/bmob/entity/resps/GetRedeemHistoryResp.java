/*
 * Holds the RedeemHistory entries of a reply in the public results list, which also has accessors.
 * The list stays null until set, and toString prints it.
 */
package cn.lorrolix.bmob.entity.resps;

import cn.lorrolix.bmob.entity.RedeemHistory;

import java.util.List;

public class GetRedeemHistoryResp {
    public List<RedeemHistory> results;

    public List<RedeemHistory> getResults() {
        return results;
    }

    public void setResults(List<RedeemHistory> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "GetRedeemHistoryResp [results=" + results + "]";
    }

}
