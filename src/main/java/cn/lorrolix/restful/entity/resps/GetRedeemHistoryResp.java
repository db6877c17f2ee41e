/*
 * Wraps a list of RedeemHistory records. The setter stores the caller's list reference directly,
 * and toString prints null when records is unset.
 */
package cn.lorrolix.restful.entity.resps;

import cn.lorrolix.restful.entity.RedeemHistory;

import java.util.List;

public class GetRedeemHistoryResp {
    List<RedeemHistory> records;

    public List<RedeemHistory> getRecords() {
        return records;
    }

    public void setRecords(List<RedeemHistory> records) {
        this.records = records;
    }

    @Override
    public String toString() {
        return "GetRedeemHistoryResp [results=" + records + "]";
    }
}
