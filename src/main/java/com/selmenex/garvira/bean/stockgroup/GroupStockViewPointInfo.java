package com.selmenex.garvira.bean.stockgroup;

import java.util.List;

/**
 * 组合观点分页
 */
public class GroupStockViewPointInfo {

    private String hasNext;
    private List<GroupStockViewPointSubBean> result;

    public String getHasNext() {
        return hasNext;
    }

    public void setHasNext(String hasNext) {
        this.hasNext = hasNext;
    }

    public List<GroupStockViewPointSubBean> getResult() {
        return result;
    }

    public void setResult(List<GroupStockViewPointSubBean> result) {
        this.result = result;
    }
}
