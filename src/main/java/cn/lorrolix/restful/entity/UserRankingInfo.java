package cn.lorrolix.restful.entity;

import java.util.List;

/**
 * A user's place in a ranking and the users around it: rank is the user's position, skip the
 * position of the first of users.
 */
public class UserRankingInfo {
	private int rank;
	private int skip;
	private boolean result;
	private List<SocializeUser> users;

	public int getSkip() {
		return skip;
	}
	public List<SocializeUser> getUsers() {
		return users;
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
