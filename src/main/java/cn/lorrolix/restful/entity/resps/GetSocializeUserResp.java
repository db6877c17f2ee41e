/*
 * Wraps a list of SocializeUser records. SocializeUser has no toString override, so toString here
 * shows each entry as its default class name and hash.
 */
package cn.lorrolix.restful.entity.resps;

import cn.lorrolix.restful.entity.SocializeUser;

import java.util.List;

public class GetSocializeUserResp {
	List<SocializeUser> records;

	public List<SocializeUser> getRecords() {
		return records;
	}

	public void setRecords(List<SocializeUser> records) {
		this.records = records;
	}

	@Override
	public String toString() {
		return "GetSocializeUserResp [results=" + records + "]";
	}
}
