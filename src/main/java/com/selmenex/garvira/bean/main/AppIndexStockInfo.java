package com.selmenex.garvira.bean.main;

/**
 * 首页组合 (type "0"/"1")
 */
public class AppIndexStockInfo {

    private String cgiid;
    private String type;
    private String groupName;
    private String homePic;
    private String totalReturnRate;

    public String getCgiid() {
        return cgiid;
    }

    public void setCgiid(String cgiid) {
        this.cgiid = cgiid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getHomePic() {
        return homePic;
    }

    public void setHomePic(String homePic) {
        this.homePic = homePic;
    }

    public String getTotalReturnRate() {
        return totalReturnRate;
    }

    public void setTotalReturnRate(String totalReturnRate) {
        this.totalReturnRate = totalReturnRate;
    }
}
