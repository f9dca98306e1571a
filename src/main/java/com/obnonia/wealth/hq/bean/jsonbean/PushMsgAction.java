package com.obnonia.wealth.hq.bean.jsonbean;

import com.google.gson.JsonElement;

/**
 * 推送消息的动作：type 0/1 打开 url，2 调用插件 plugin，参数 params 为 JSON 数组
 */
public class PushMsgAction {
    public int type;
    public String url;
    public String plugin;
    public JsonElement params;
}
