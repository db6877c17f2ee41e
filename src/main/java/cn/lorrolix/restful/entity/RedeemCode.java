/*
 * Holds one redeem code record through plain getters and setters. The record has an id, a coin
 * amount, valid and isPublic flags stored as Integer, and start and end times kept as strings.
 */
package cn.lorrolix.restful.entity;

public class RedeemCode {
	private Integer id;
	private Integer coin;
	private Integer valid;
	private Integer isPublic;
	/**
	 * Times are plain strings, so nothing here checks their format or that startTime comes before
	 * endTime.
	 */
	private String startTime;
	private String endTime;
	
	public Integer getCoin() {
		return coin;
	}
	public String getEndTime() {
		return endTime;
	}
	public Integer getId() {
		return id;
	}
	public Integer getIsPublic() {
		return isPublic;
	}
	public String getStartTime() {
		return startTime;
	}
	public Integer getValid() {
		return valid;
	}
	public void setCoin(Integer coin) {
		this.coin = coin;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setIsPublic(Integer isPublic) {
		this.isPublic = isPublic;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setValid(Integer valid) {
		this.valid = valid;
	}
	
	@Override
	public String toString() {
		return "RedeemCode{" +
				"id=" + id +
				", coin=" + coin +
				", valid=" + valid +
				", isPublic=" + isPublic +
				", startTime='" + startTime + '\'' +
				", endTime='" + endTime + '\'' +
				'}';
	}
}
