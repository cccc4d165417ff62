/*
 * Holds the RemoteConfig entries of a reply in results, exposed as a public field with accessors.
 * The list is null until assigned, and toString prints it inline.
 */
package cn.lorrolix.bmob.entity.resps;

import cn.lorrolix.bmob.entity.RemoteConfig;

import java.util.List;

public class GetRemoteConfigResp {

    public List<RemoteConfig> results;

    public List<RemoteConfig> getResults() {
        return results;
    }

    public void setResults(List<RemoteConfig> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "GetRemoteConfigResp [results=" + results + "]";
    }

}
