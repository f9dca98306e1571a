/*
 * One dated allocation entry for a stock group: ids, a date, a list of detail rows, and a local
 * flag for showing those rows.
 */
package com.selmenex.garvira.bean.stockgroup;

import java.util.List;

public class GroupStockAllocationSubArrayInfo {

    private String cgiid;
    private String date;
    private String gsahid;
    /**
     * This stays null until setDetail is called, so callers iterating over it must check first.
     */
    private List<GroupStockAllocationSubArrayDetailInfo> detail;

    /**
     * Starts false on each new instance and only changes through setShowSubView.
     */
    private boolean isShowSubView = false;//是否要显示股票的详情

    public boolean isShowSubView() {
        return isShowSubView;
    }

    public void setShowSubView(boolean showSubView) {
        isShowSubView = showSubView;
    }

    public String getCgiid() {
        return cgiid;
    }

    public void setCgiid(String cgiid) {
        this.cgiid = cgiid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGsahid() {
        return gsahid;
    }

    public void setGsahid(String gsahid) {
        this.gsahid = gsahid;
    }

    public List<GroupStockAllocationSubArrayDetailInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<GroupStockAllocationSubArrayDetailInfo> detail) {
        this.detail = detail;
    }


}
