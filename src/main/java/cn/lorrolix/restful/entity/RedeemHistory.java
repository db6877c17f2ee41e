package cn.lorrolix.restful.entity;

/**
 * One use of a public redeem code by a user (table RedeemHistory).
 */
public class RedeemHistory {
	private Integer redeemId;
	private Integer userId;

	public void setRedeemId(Integer redeemId) {
		this.redeemId = redeemId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
