package com.obnonia.wealth.hq.bean;

public class Hq153Response {

    /**
     * operType defaults to 0, outside the listed 1–4, while operResult 0 reads as success, so an
     * unfilled response looks successful.
     */
    public int operType = 0;  //操作类型 1-增加 2-删除 3-修改 4-查询
    public String user; //手机号码（14）
    public int operResult = 0;  //操作结果 0-成功 1-失败 2-请同步 3-今日已经删除 4-今日有增删，请同步后该操作
    public int serverDate = 0; //服务器日期（YYYYMMDD）
    public int serverTime = 0; //服务器hhmmss + 毫秒
    public String codeList;  //返回代码列表
    public String selfGroups; //返回自选分组

    @Override
    public String toString() {
        // Date and time print as one pair separated by a space after "serverDate:".
        return "operType:" + operType + " user:" + user + " operResult:" + operResult + " serverDate:" + serverDate + " " + serverTime + " codelist:" + codeList + " selfGroups:"+selfGroups;
    }
}
