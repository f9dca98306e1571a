/*
 * Retrofit converter that reads the whole response body as a string and parses it with Gson into
 * the class given at construction. The nested factory returns that same converter for every
 * response type Retrofit asks about, ignoring the requested type and annotations.
 */
package com.selmenex.garvira.model;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JavaBeanConvert<T> implements Converter<ResponseBody, T> {

    Class<T> tClass;

    public JavaBeanConvert(Class<T> tClass) {
        this.tClass = tClass;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return new Gson().fromJson(value.string(),tClass);
    }


    public static class JavaBeanFactory<T> extends Converter.Factory{

        Class<T> tClass;

        public JavaBeanFactory(Class<T> tClass) {
            this.tClass = tClass;
        }


        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return new JavaBeanConvert<>(tClass);
        }
    }
}
