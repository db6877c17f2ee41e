/*
 * Wraps a list of RedeemCode records. toString prints each entry through RedeemCode.toString, or
 * prints null when records was never set.
 */
package cn.lorrolix.restful.entity.resps;

import cn.lorrolix.restful.entity.RedeemCode;

import java.util.List;

public class GetRedeemCodeResp {
	List<RedeemCode> records;

	public List<RedeemCode> getRecords() {
		return records;
	}

	public void setRecords(List<RedeemCode> records) {
		this.records = records;
	}

	@Override
	public String toString() {
		return "GetRedeemCodeResp [results=" + records + "]";
	}
}
