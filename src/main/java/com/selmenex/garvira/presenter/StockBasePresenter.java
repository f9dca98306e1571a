/*
 * Serves as the base presenter for StockHttpModel and gives subclasses a createApi whose calls
 * send themselves. createApi takes the generic type from the callback's anonymous subclass, builds
 * a Retrofit Api with the ResultEntity converter and returns a dynamic proxy over it. Each Call
 * produced through the proxy is enqueued at once with a shared Callback. On success that Callback
 * delivers the raw JSON, then the datas list, then the result parsed as T; on transport failure it
 * delivers the error message.
 */
package com.selmenex.garvira.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.basic.framework.Util.LoggerUtils;
import com.basic.framework.config.FrameworkConfig;
import com.basic.framework.http.OKHttpUtils;
import com.basic.framework.mvp.presenter.BasePresenterImp;
import com.basic.framework.mvp.view.BaseView;
import com.google.gson.Gson;
import com.selmenex.garvira.bean.ResultEntity;
import com.selmenex.garvira.model.Api;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.model.JavaBeanConvert;
import com.selmenex.garvira.model.StockHttpModel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class StockBasePresenter extends BasePresenterImp<StockHttpModel> {


    /**
     * Used both to log the full body and to convert the untyped result into the caller's type.
     */
    public Gson gson;

    public StockBasePresenter(BaseView baseView) {
        super(baseView);
        gson = new Gson();
    }

    @NonNull
    private <T> Retrofit getRetrofit(Class<T> responseClz) {
        // Every call builds a new Retrofit instance on the shared OkHttp client, parsing bodies as
        // the given class.
        return new Retrofit.Builder()
                .baseUrl(FrameworkConfig.getUrlAddress())
                .addConverterFactory(new JavaBeanConvert.JavaBeanFactory<T>(responseClz))
                .client(OKHttpUtils.getOkHttpClient())
                .build();
    }


    public <T> Api createApi(final ICreateDataCallbackImp<T> iCreateDataCallbackImp) {
        Class<ResultEntity> resultEntityClz = ResultEntity.class;
        //获取泛型参数
        ParameterizedType type = (ParameterizedType) iCreateDataCallbackImp.getClass().getGenericSuperclass();
        final Class<T> finalClz = (Class<T>) type.getActualTypeArguments()[0];
        ApiProxy<ResultEntity> apiProxy = new ApiProxy<>(resultEntityClz, new Callback<ResultEntity>() {
            @Override
            public void onResponse(Call<ResultEntity> call, Response<ResultEntity> response) {
                try {
                    ResultEntity resultEntity = response.body();
                    String strResponse = gson.toJson(resultEntity);
                    LoggerUtils.info("HttpModelFactory", strResponse);
                    List<T> datas = resultEntity.getDatas();
                    // The result field goes through a JSON round trip into finalClz. When the
                    // result is null this yields null and onCreateObjectSucceed is not called.
                    T result = gson.fromJson(gson.toJson(resultEntity.getResult()), finalClz);
                    if (iCreateDataCallbackImp != null) {
                        // The order is raw JSON, then the list, then the object, each only when
                        // non-null. An exception in any step ends the rest and is reported as a
                        // server error, as is an error status, whose body is null.
                        if (!TextUtils.isEmpty(strResponse)) {
                            iCreateDataCallbackImp.onResponse(strResponse);
                        }
                        if (datas != null) {
                            iCreateDataCallbackImp.onCreateListSucceed(datas);
                        }
                        if (result != null) {
                            iCreateDataCallbackImp.onCreateObjectSucceed(result);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        iCreateDataCallbackImp.onResponseFailure(iCreateDataCallbackImp.getServerErrorStr());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultEntity> call, Throwable t) {
                try {
                    // Receives network and conversion failures and forwards the throwable's
                    // message, which can be null.
                    iCreateDataCallbackImp.onResponseFailure(t.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return apiProxy.createApi();
    }

    /**
     * An inner class, so it uses the enclosing presenter's getRetrofit to make the real Api.
     */
    class ApiProxy<T> {
        private Api api = null;
        private Callback<T> callback;

        public ApiProxy(Class<T> resultEntityClz, Callback<T> callback) {
            this.callback = callback;
            api = getRetrofit(resultEntityClz).create(Api.class);
        }

        public Api createApi() {
            // Each proxied call runs on the Retrofit Api. A Call result is enqueued with the
            // shared callback before it is returned, so callers must not enqueue or execute it
            // again, because a Retrofit Call allows a single run.
            return (Api) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[]{Api.class}, new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            // Exceptions thrown by the target reach the caller wrapped in
                            // InvocationTargetException.
                            Object object = method.invoke(api, args);
                            if (object instanceof Call) {
                                ((Call) object).enqueue(callback);
                            }
                            return object;
                        }
                    });
        }
    }

    @Override
    public Class<StockHttpModel> getHttpModelClass() {
        return StockHttpModel.class;
    }
}
