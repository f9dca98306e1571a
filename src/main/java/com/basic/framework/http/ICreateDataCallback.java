package com.basic.framework.http;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * HttpModelFactory 的请求回调：T 为返回数据解析成的对象类型。
 * 实现类须以带泛型参数的匿名子类传入，HttpModelFactory 从其泛型父类读出 T
 */
public interface ICreateDataCallback<T> {

    /**
     * 上传进度，百分比
     */
    void uploadProgress(int progress, boolean done);

    /**
     * 服务器返回的原始字符串
     */
    void onResponse(String response) throws Exception;

    T createObject(String response, Type type) throws Exception;

    List<T> createArray(String response, Type type) throws Exception;

    /**
     * 返回 true 时拦截本次结果，不再回调成功方法
     */
    boolean intercept(String response) throws Exception;

    void onCreateObjectSucceed(T object) throws Exception;

    void onCreateListSucceed(List<T> list) throws Exception;

    /**
     * 请求头，可为 null
     */
    Map<String, String> heads();

    /**
     * 请求的 tag，可为 null
     */
    Object tag();

    void onResponseFailure(String message) throws Exception;

    /**
     * 服务器错误（HTTP 状态不是 200）时回调给 onResponseFailure 的提示
     */
    String getServerErrorStr();
}
