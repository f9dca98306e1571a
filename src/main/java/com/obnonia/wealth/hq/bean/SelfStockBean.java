/*
 * Holds a request to sync a user's own stock list: an action type defaulting to 2, phone number,
 * broker code, version, date and time, upload type, code list, platform and product.
 */
package com.obnonia.wealth.hq.bean;

public class SelfStockBean {

    public int actionType = 2;  //操作类型
    public String username = "";  //电话号码
    public String qsdm_4X = "55555"; //券商代
    public String version = ""; // 版本号
    public int date = 19901010; //系统时间
    public int time = 120000; //系统时间
    public int uploadType = 0; // 上传类型
    public String codeList = "";  //自选股代码列表
    public int platform = 0; // 平台号
    public int product = 0; // 产品号

    @Override
    public String toString() {
        // Prints qsdm_4X under the label qsdm, and prints date and time together under the label
        // time.
        return "username:"+username+" qsdm:"+qsdm_4X+"  version:"+ version+"  time:" + date +"  "+ time  +" actionType:"+actionType+" uploadType:"+uploadType+" codeList:"+codeList;
    }
}
