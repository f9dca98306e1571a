/*
 * Carries the outcome of a request: a type, a result code, main and child subtypes, a payload and
 * a page id. All of them are fixed at construction and read through getters. The three
 * constructors differ only in how many fields they set. Any field a constructor leaves out keeps
 * Java's default of 0. The TYPE_ constants are named int codes from 0 through 8.
 */
package com.obnonia.wealth.base;

/**
 * Desc:返回结果事件
 */

public class ResponseEvent {
    private int type;
    private int resultCode;
    private Object object;
    private int childType;
    private int mainType;
    private int pageId;

    /**
     * Leaves mainType and pageId at 0. The longer overloads put mainType before childType, so the
     * argument positions differ between forms.
     */
    public ResponseEvent(int type, int resultCode, int childType, Object object) {
        this.type = type;
        this.resultCode = resultCode;
        this.childType = childType;
        this.object = object;
    }
    public ResponseEvent(int type, int resultCode, int mainType, int childType, Object object) {
        this.type = type;
        this.resultCode = resultCode;
        this.mainType = mainType;
        this.childType = childType;
        this.object = object;
    }
    /**
     * The only constructor that sets pageId; with the others, getPageId returns 0.
     */
    public ResponseEvent(int type, int resultCode, int mainType, int childType, Object object,int pageId) {
        this.type = type;
        this.resultCode = resultCode;
        this.mainType = mainType;
        this.childType = childType;
        this.object = object;
        this.pageId=pageId;
    }

    public int getMainType() {
        return mainType;
    }

    public int getType() {
        return type;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getChildType() {
        return childType;
    }

    /**
     * The payload is returned as Object, so callers must cast it before use.
     */
    public Object getObject() {
        return object;
    }

    public int getPageId() {
        return pageId;
    }

    /**
     * 手机认证
     */
    public static final int TYPE_CERT = 0;

    /**
     * 行情
     */
    public static final int TYPE_HQ = 1;

    /**
     * 资金服务
     */
    public static final int TYPE_TRADE = 2;

    /**
     * 期货
     */
    public static final int TYPE_QH = 3;

    /**
     * 资讯
     */
    public static final int TYPE_NEWS = 4;

    /**
     * 期权交易
     */
    public static final int TYPE_OPTION_TRADE = 5;

    /**
     * 融资融券交易
     */
    public static final int TYPE_RZRQ_TRADE = 6;

    /**
     * 风险提示
     */
    public static final int TYPE_WARNING = 7;

    /**
     * 新交易
     */
    public static final int TYPE_NEW_TRADE = 8;
}
