/*
 * Holds the RedeemCode entries of a reply in results, reachable directly or through the accessors.
 * The list is null until set, and toString prints it inline.
 */
package cn.lorrolix.bmob.entity.resps;

import cn.lorrolix.bmob.entity.RedeemCode;

import java.util.List;

public class GetRedeemCodeResp {
    public List<RedeemCode> results;

    public List<RedeemCode> getResults() {
        return results;
    }

    public void setResults(List<RedeemCode> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "GetRedeemCodeResp [results=" + results + "]";
    }

}
