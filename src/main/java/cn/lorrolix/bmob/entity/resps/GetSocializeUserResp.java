/*
 * Holds the SocializeUser entries of a reply in the public results list, which also has accessors.
 * The list stays null until set, and toString includes its contents.
 */
package cn.lorrolix.bmob.entity.resps;

import cn.lorrolix.bmob.entity.SocializeUser;

import java.util.List;

public class GetSocializeUserResp {

    public List<SocializeUser> results;

    public List<SocializeUser> getResults() {
        return results;
    }

    public void setResults(List<SocializeUser> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "GetSocializeUserResp [results=" + results + "]";
    }

}
