/*
 * Holds a server time snapshot: the current server time, the next reset time and the day of the
 * week. All three fields are primitives, so an unset field reads as 0.
 */
package cn.lorrolix.restful.entity;

/** 服务器时间*/
public class TimeInfo {
	private long serverTime; //当前服务器时间
	private long nextResetTime;//下一次重置时间
	/** 星期*/
	private int week;

	public long getNextResetTime() {
		return nextResetTime;
	}

	public long getServerTime() {
		return serverTime;
	}
	public int getWeek() {
		return week;
	}

	public void setNextResetTime(long nextResetTime) {
		this.nextResetTime = nextResetTime;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}
	public void setWeek(int week) {
		this.week = week;
	}
	@Override
	public String toString() {
		return "TimeInfo{" +
				"serverTime=" + serverTime +
				", nextResetTime=" + nextResetTime +
				", week=" + week +
				'}';
	}
}
