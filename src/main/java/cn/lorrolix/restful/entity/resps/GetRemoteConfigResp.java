/*
 * Wraps a list of RemoteConfig records. The list reference is stored and returned as is, and an
 * unset list prints as null.
 */
package cn.lorrolix.restful.entity.resps;

import cn.lorrolix.restful.entity.RemoteConfig;

import java.util.List;

public class GetRemoteConfigResp {
	List<RemoteConfig> records;

	public List<RemoteConfig> getRecords() {
		return records;
	}

	public void setRecords(List<RemoteConfig> records) {
		this.records = records;
	}
	
	@Override
	public String toString() {
		return "GetRemoteConfigResp [results=" + records + "]";
	}
}
