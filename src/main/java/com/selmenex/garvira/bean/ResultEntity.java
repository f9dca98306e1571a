package com.selmenex.garvira.bean;

import java.util.List;

/**
 * Retrofit 接口返回的外层数据: result 为对象, datas 为列表
 */
public class ResultEntity {

    private String code;
    private String message;
    private Object result;
    private List datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public List getDatas() {
        return datas;
    }

    public void setDatas(List datas) {
        this.datas = datas;
    }
}
