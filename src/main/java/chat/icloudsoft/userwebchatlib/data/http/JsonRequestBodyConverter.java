/*
 * Turns an outgoing request value into a body by logging its toString() text and sending that text
 * unchanged.
 */
package chat.icloudsoft.userwebchatlib.data.http;

import chat.icloudsoft.userwebchatlib.utils.LogUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private final String tag = "JsonRequestBodyConverter";

    @Override
    public RequestBody convert(T value) {
        // A null value throws NullPointerException here, before any body is built.
        LogUtil.showLogI(tag, value.toString());
        return RequestBody.create(
                MediaType.parse("application/otcet-stream"), value.toString());
    }
}
