/*
 * Holds a title, a skin flag that defaults to true, and a list of StockCfgInfo header entries that
 * starts empty.
 */
package com.obnonia.wealth.hq.bean;

import java.util.ArrayList;
import java.util.List;

/**
* Describe：其他分组Bean
*
*/

public class OtherInfo {
    public String label;  // 请求行情的标题
    public boolean isDefaultSkin = true; // 是否默认的皮肤（主要用于判断使用哪个皮肤的字段表头）
    public List<StockCfgInfo> mStockCfgInfos = new ArrayList<>(); // 默认的表头数据
}
