package com.basic.framework.http.httpAnnotation.annotation;

import com.basic.framework.http.OKHttpUtils;
import com.basic.framework.http.httpAnnotation.enums.ResultType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求描述：接口别名（日志用）、路径、可选的主机（默认 FrameworkConfig.getUrlAddress()）、
 * 返回数据是对象还是列表、缓存方式
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HttpRequstParam {
    String alias();

    String urlPath() default "";

    String host() default "";

    ResultType resultType() default ResultType.OBJECT;

    OKHttpUtils.CacheType CacheType() default OKHttpUtils.CacheType.NETWORK_ONLY;
}
