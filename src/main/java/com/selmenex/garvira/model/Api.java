/*
 * Retrofit calls for the json.txt resource: a plain GET, and a POST that sends query-map
 * parameters; both yield a result bean.
 */
package com.selmenex.garvira.model;

import com.selmenex.garvira.bean.GsonFormatBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface Api {

    @GET("json.txt")
    Call<GsonFormatBean.ResultBean> getGsonFormat();

    @POST("json.txt")
    Call<GsonFormatBean.ResultBean> getGsonFormat(@QueryMap Map<String, String> map);

}
