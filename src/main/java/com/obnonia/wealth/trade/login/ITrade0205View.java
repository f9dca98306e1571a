package com.obnonia.wealth.trade.login;

/**
 *  获取股东代码接口返回数据处理View
 */

public interface ITrade0205View {
    /**
     * 获取股东代码接口调用失败
     * @param error 提示错误信息
     */
    void show0205Error(String error);

    /**
     * 成功获取股东代码接口数据
     * @param info 股东代码信息
     */
    void showTrade0205Info(String info);
}
