package com.fendarel;

/**
 * 宿主对 isOpenAccountSuccess 的回答: {"from", "type", "result": "true"/"false"}
 */
public class OpenAccountResp {

    private String from;
    private String type;
    private boolean result;

    public String getFrom() {
        return from;
    }

    public String getType() {
        return type;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
