package com.fendarel;

import java.util.Map;

/**
 * 宿主和行情交易 SDK 之间传递的消息: 来源 from, 类型 type, 参数 parameters
 */
public class QLTranJson {

    private String from;
    private String type;
    private Map<String, String> parameters;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }
}
