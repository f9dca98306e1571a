package com.selmenex.garvira.bean.stockgroup;

import java.util.List;

/**
 * 组合调仓记录分页
 */
public class GroupStockAllocationInfo {

    private String hasNext;
    private List<GroupStockAllocationSubArrayInfo> result;

    public String getHasNext() {
        return hasNext;
    }

    public void setHasNext(String hasNext) {
        this.hasNext = hasNext;
    }

    public List<GroupStockAllocationSubArrayInfo> getResult() {
        return result;
    }

    public void setResult(List<GroupStockAllocationSubArrayInfo> result) {
        this.result = result;
    }
}
