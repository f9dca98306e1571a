/*
 * Event object carrying a page or action code from the PAGE_ and ACTION_ constants, plus optional
 * JSON arguments. Either constructor sets the code. The one-argument form leaves args null, so
 * getArgs() can return null. Both fields stay changeable through the setters.
 */
package com.obnonia.wealth.main;

import org.json.JSONArray;

public class CordovaSwitchEvent {
    /**
     * The codes run from 0 to 25 with no gaps or repeats, spread across the class; a new code
     * needs 26 to stay unique.
     */
    public static final int PAGE_SELF = 0;
    public static final int PAGE_RANK = 1;  //排行
    public static final int PAGE_HOTPLATE = 2;
    public static final int PAGE_MONEYFLOW = 3;  //资金流向
    public static final int PAGE_HKHQ = 4;  //港股行情
    public static final int PAGE_GZQH = 5;  //股指期货
    public static final int PAGE_QQZS = 6;  //期权指数
    public static final int PAGE_NEWS = 7;  //新闻
    public static final int PAGE_USHQ = 8;  //美国行情
    public static final int PAGE_LOGIN = 9;
    public static final int PAGE_STOCK = 10;
    private int type;
    /**
     * JSON arguments for the target page; null unless set by the two-argument constructor or by
     * setArgs.
     */
    private JSONArray args;
    public static final int PAGE_CLOSE_SELF = 11; //关闭插件返回到原生界面
    public static final int PAGE_NEW_WINDOW = 12; //cordova独立跳转新窗口
    public static final int PAGE_LOGIN_FROM_OTHERS = 13; //cordova页面交易买入 类似登录页面
    public static final int ACTION_LOGOUT = 14; //退出登录
    public static final int PAGE_SEARCH = 15; //进入搜索界面
    public static final int PAGE_NEW_WINDOW_FOR_CORDOVA = 16; //cordova新窗口,返回后留在原界面

    public static final int PAGE_MINE = 17; //我的
    public static final int PAGE_SETTING = 18; //设置

    public static final int PAGE_NHG = 19; //逆回购
    public static final int PAGE_XGSG = 20; //新股申购
    public static final int PAGE_MSAI = 21; //模拟炒股
    public static final int PAGE_IPO = 22; //打新

    public static final int PAGE_WARNING = 23; //条件预警

    public static final int PAGE_SEARCHSTOCK = 24; //条件预警搜索
    public static final int PAGE_GOSHARE = 25; //分享

    public CordovaSwitchEvent(int type){
        this.type = type;
    }

    public CordovaSwitchEvent(int type,JSONArray args){
        this.type = type;
        this.args = args;
    }

    public void setType(int type){
        this.type = type;
    }

    public int getType(){
        return type;
    }

    public void setArgs(JSONArray args){this.args = args;}

    public JSONArray getArgs(){return this.args;}
}
