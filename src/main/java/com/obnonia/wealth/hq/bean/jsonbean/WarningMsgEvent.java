package com.obnonia.wealth.hq.bean.jsonbean;

import android.text.TextUtils;

/**
 * 警告消息bean
 */

public class WarningMsgEvent {
    /**
     * Plain event bean; int fields default to 0 and strings to null until filled.
     */
    public String code; //代码
    public int market; //市场类别 0 香港 1上海 2 深圳 3 美国
    public int type; //缺省8 主机code 605

    public String name; //名称
    public String desc; // 描述 没显示

    public String aName; //第一个指标名称
    public String aValue; //第一个指标值

    public String bName; //第二个指标名称
    public String bValue; // 第二个指标值

    public String time; //时间

    public String message; //消息说明
    public int msgtypeid; // 0 通知消息 5警告消息

    // 是否需要显示查看更多 1 0不显示
    public String islongexcontent;


    public int messageid; // 消息id

    public int markettype; //一般是0 忽略
    public int submsgtypeid; //子消息的类型id 1 栏目更新 2 研报上新 3 活动通知 4指数预测

    @Override
    public String toString() {
        return  "code:"+code+"\nmarket:"+market +"\ntype:"+type
                +"\nname:"+name+"\naName:"+aName+"\naValue:"+aValue
                +"\nbName:"+bName+"\nbValue:"+bValue+"\ntime:"+time
                +"\nmessage:"+message+"\nislongexcontent:"+islongexcontent
                +"\nmessageid:"+messageid+"\nmsgTypeid:"+ msgtypeid
                +"\nSubmsgTypeid:"+ submsgtypeid;
    }

    /**
     * 查看更多按钮是否有效
     */
    public boolean longexcontentIsAvailable() {
        // TextUtils.isEmpty treats both null and the empty string as absent.
        return !TextUtils.isEmpty(islongexcontent);
    }

    /**
     * 查看更多按钮是否显示
     *
     * @return 1表示显示 0表示不显示 无值时返回-1
     */
    public int getLongContent() {
        // Returns -1 for a null or empty value. Any other non-numeric text, including " 1" with a
        // space, makes Integer.parseInt throw NumberFormatException.
        if (longexcontentIsAvailable()) {
            return Integer.parseInt(islongexcontent);
        } else {
            return -1;
        }
    }
}
