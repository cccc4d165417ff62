/*
 * Holds a ranking result in public fields with matching accessors: the current user's rank and
 * count, a success flag, size and skip numbers, and a list of SocializeUser entries. A fresh
 * instance reads rank 0, star 0, result false and users null until these are set.
 */
package cn.lorrolix.bmob.entity.resps;

import cn.lorrolix.bmob.entity.SocializeUser;

import java.util.List;

public class UserRankingInfo {
    /**
     * 当前用户名次
     */
    public int rank;
    /**
     * 当前用户获得的数量
     */
    public long star;
    /**
     * 是否成功
     */
    public boolean result;
    public int size;
    public int skip;

    /**
     * Stays null unless setUsers is called or the field is assigned directly.
     */
    public List<SocializeUser> users;

    public int getRank() {
        return rank;
    }

    public int getSize() {
        return size;
    }

    public int getSkip() {
        return skip;
    }

    public long getStar() {
        return star;
    }

    public List<SocializeUser> getUsers() {
        return users;
    }

    public boolean isResult() {
        return result;
    }


    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setStar(long star) {
        this.star = star;
    }

    public void setUsers(List<SocializeUser> users) {
        this.users = users;
    }
}
