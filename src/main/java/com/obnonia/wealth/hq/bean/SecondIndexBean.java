/*
 * Holds the setup of a tabbed index page: tab titles and their fragments in two lists, a title
 * array, and boolean switches that choose which sections appear. Every switch defaults to false,
 * and both lists start empty.
 */
package com.obnonia.wealth.hq.bean;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SecondIndexBean {
    public List<String> mIndexTitleList = new ArrayList<>(); // 沪深港美标题
    public List<Fragment> mIndexFragments = new ArrayList<>();
    public boolean isShowHeadView; // 是否显示沪深港头
    public boolean isShowTenView; // 是否显示沪深多空十档和盘口
    public boolean isShowFiveView; // 是否显示港股买卖盘五档
    public boolean isShowIndexView; // 是否显示指数请求
    public boolean isShowHeadUsView; // 是否显示美股头部
    public boolean isShowWarningView; // 是否显示预警
    public boolean isShowQucikOrderView; // 是否显示快捷下单
    public boolean isShowUsDetailView; //是否显示美股明细
    public String[] mIndexTitles;
    public boolean isShowHkSpecialView;


}
