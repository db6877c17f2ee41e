/*
 * Holds one row of a weekly ranking: the user's id, display name, head picture file name and
 * weekly gain. The fields are boxed, so unset ones are null. With no toString override, printing
 * it shows only the default class name and hash.
 */
package cn.lorrolix.restful.entity;

public class WeeklyRankUser {
    private String headPicFileName;
    private String displayName;
    private Integer userId;
    private Long gainNum;
    public String getDisplayName() {
        return displayName;
    }
    public Long getGainNum() {
        return gainNum;
    }
    public String getHeadPicFileName() {
        return headPicFileName;
    }
    public Integer getUserId() {
        return userId;
    }
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    public void setGainNum(Long gainNum) {
        this.gainNum = gainNum;
    }
    public void setHeadPicFileName(String headPicFileName) {
        this.headPicFileName = headPicFileName;
    }
    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
