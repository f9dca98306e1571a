/*
 * Descriptive data for one stock group: pictures, a share link, the creator, the name, the
 * introduction and the performance figures. Every field is a private String with a plain getter
 * and setter, and nothing is validated or converted. Any field that was never set reads back as
 * null.
 */
package com.selmenex.garvira.bean.stockgroup;

/**
 * 组合信息详情
 */

public class StockInfoDetailBean {

    private String homePic;
    private String shareUrl;
    private String createTime;
    private String cgiid;
    private String groupName;
    /**
     * The return rates, volatility and maximum drawdown are Strings, so any arithmetic or
     * comparison needs parsing first, and parsing can fail on text that is not numeric.
     */
    private String totalReturnRate;
    private String dailyReturnRate;
    private String monthlyReturnRate;
    private String volatility;
    private String maxDrawDown;
    private String logoPic;
    private String createName;
    private String briefIntroduction;

    public String getHomePic() {
        return homePic;
    }

    public void setHomePic(String homePic) {
        this.homePic = homePic;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The cgiid id also appears on GroupStockAllocationSubArrayInfo, so it can be used to match
     * allocation entries to this group.
     */
    public String getCgiid() {
        return cgiid;
    }

    public void setCgiid(String cgiid) {
        this.cgiid = cgiid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getTotalReturnRate() {
        return totalReturnRate;
    }

    public void setTotalReturnRate(String totalReturnRate) {
        this.totalReturnRate = totalReturnRate;
    }

    public String getDailyReturnRate() {
        return dailyReturnRate;
    }

    public void setDailyReturnRate(String dailyReturnRate) {
        this.dailyReturnRate = dailyReturnRate;
    }

    public String getMonthlyReturnRate() {
        return monthlyReturnRate;
    }

    public void setMonthlyReturnRate(String monthlyReturnRate) {
        this.monthlyReturnRate = monthlyReturnRate;
    }

    public String getVolatility() {
        return volatility;
    }

    public void setVolatility(String volatility) {
        this.volatility = volatility;
    }

    public String getMaxDrawDown() {
        return maxDrawDown;
    }

    public void setMaxDrawDown(String maxDrawDown) {
        this.maxDrawDown = maxDrawDown;
    }

    public String getLogoPic() {
        return logoPic;
    }

    public void setLogoPic(String logoPic) {
        this.logoPic = logoPic;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }
}
