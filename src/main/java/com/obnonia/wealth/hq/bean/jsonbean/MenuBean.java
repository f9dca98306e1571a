package com.obnonia.wealth.hq.bean.jsonbean;

import com.obnonia.wealth.hq.bean.Hq117Bean;
import com.obnonia.wealth.hq.bean.Hq124Bean;
import com.obnonia.wealth.hq.bean.StockCfgInfo;
import com.obnonia.wealth.hq.bean.StockInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every field starts non-null, so a fresh instance can be shown without checks. Java serialization
 * also needs the referenced bean objects to be serializable.
 */
public class MenuBean implements Serializable {
    /**
     * 字符串标签 用于展示 主页数据缓存
     */
    public String label;
    /**
     * 是否是系统自带皮肤 用于展示 主页数据缓存
     */
    public boolean isDefaultSkin = true;
    /**
     * 大盘行情数据 用于展示 主页数据缓存
     */
    public Hq117Bean mHq117Bean = new Hq117Bean();
    /**
     * 配置数据 用于展示 主页数据缓存
     */
    public StockCfgInfo mCfgInfo = new StockCfgInfo();
    /**
     * 热门行业数据 用于展示 主页数据缓存
     */
    public Hq124Bean mHq124Bean = new Hq124Bean();
    /**
     * 探索世界数据 用于展示 主页数据缓存
     */
    public List<StockInfo> mExploreList = new ArrayList<>();
}
