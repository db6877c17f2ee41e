/*
 * Stores one user's weekly record: the week, start and end values, the gain for the week, a reward
 * status and a ranking. The fields are primitives, so a missing value reads as 0, unlike the boxed
 * fields in WeeklyRankUser.
 */
package cn.lorrolix.restful.entity;

public class WeeklyInfo {
	private int id;
	private int userId;
	/** 周*/
	private int week;
	/* 开始数值*/
	private long startNum;
	/* 结束数值*/
	private long endNum;
	/* 本周数值*/
	private long gainNum;
	/**
	 * rewardStatus is a plain int with no constants defined here, so any value is accepted.
	 */
	private int rewardStatus;
	/* 排名*/
	private int ranking;

	public long getEndNum() {
		return endNum;
	}
	public long getGainNum() {
		return gainNum;
	}
	public int getId() {
		return id;
	}
	public int getRanking() {
		return ranking;
	}
	public int getRewardStatus() {
		return rewardStatus;
	}
	public long getStartNum() {
		return startNum;
	}
	public int getUserId() {
		return userId;
	}
	public int getWeek() {
		return week;
	}
	public void setEndNum(long endNum) {
		this.endNum = endNum;
	}
	/**
	 * No code here derives gainNum from startNum and endNum. The setter stores whatever value is
	 * passed.
	 */
	public void setGainNum(long gainNum) {
		this.gainNum = gainNum;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setRanking(int ranking) {
		this.ranking = ranking;
	}
	public void setRewardStatus(int rewardStatus) {
		this.rewardStatus = rewardStatus;
	}
	public void setStartNum(long startNum) {
		this.startNum = startNum;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setWeek(int week) {
		this.week = week;
	}

	@Override
	public String toString() {
		return "WeeklyInfo{" +
				"id=" + id +
				", userId=" + userId +
				", week=" + week +
				", startNum=" + startNum +
				", endNum=" + endNum +
				", gainNum=" + gainNum +
				", rewardStatus=" + rewardStatus +
				", ranking=" + ranking +
				'}';
	}
}
