/*
 * Holds a ranking reply: a result flag, rank and skip numbers, and a list of SocializeUser
 * entries.
 */
package cn.lorrolix.restful.entity;

import java.util.List;

public class UserRankingInfo {
	/**
	 * The fields are package-private with primitive defaults of false and 0. users stays null
	 * until setUsers, which keeps the list passed in rather than copying it.
	 */
	boolean result;
	int rank,skip;
	List<SocializeUser> users;
	public int getRank() {
		return rank;
	}
	public int getSkip() {
		return skip;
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
	public void setSkip(int skip) {
		this.skip = skip;
	}
	public void setUsers(List<SocializeUser> users) {
		this.users = users;
	}
}
