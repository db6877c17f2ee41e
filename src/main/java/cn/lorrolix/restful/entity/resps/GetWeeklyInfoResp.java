/*
 * Wraps a list of WeeklyInfo records. toString prints each entry with WeeklyInfo's own
 * field-by-field text, or prints null when records is unset.
 */
package cn.lorrolix.restful.entity.resps;

import cn.lorrolix.restful.entity.WeeklyInfo;

import java.util.List;

public class GetWeeklyInfoResp {
    List<WeeklyInfo> records;

    public List<WeeklyInfo> getRecords() {
        return records;
    }

    public void setRecords(List<WeeklyInfo> records) {
        this.records = records;
    }

    @Override
    public String toString() {
        return "GetWeeklyInfoResp{" +
                "records=" + records +
                '}';
    }
}
