/*
 * Wraps a list of WeeklyRankUser records. WeeklyRankUser has no toString override, so printed
 * entries show only the default class name and hash.
 */
package cn.lorrolix.restful.entity.resps;

import cn.lorrolix.restful.entity.WeeklyRankUser;

import java.util.List;

public class GetWeeklyRankUserResp {
    List<WeeklyRankUser> records;

    public List<WeeklyRankUser> getRecords() {
        return records;
    }

    public void setRecords(List<WeeklyRankUser> records) {
        this.records = records;
    }

    @Override
    public String toString() {
        return "GetWeeklyRankUserResp [results=" + records + "]";
    }
}
