/*
 * Reads a Retrofit response body as one String, and is shared as a single INSTANCE.
 */
package chat.icloudsoft.userwebchatlib.data.http;

import chat.icloudsoft.userwebchatlib.utils.LogUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class StringResponseConverter implements Converter{

    public static final StringResponseConverter INSTANCE = new StringResponseConverter();

    @Override
    public Object convert(Object value) throws IOException {
        // Declared on the raw Converter type, so the argument is cast, and a non-ResponseBody
        // argument throws ClassCastException.
        return convertBody((ResponseBody) value);
    }

    public String convertBody(ResponseBody value) throws IOException {
        LogUtil.showLogI("StringConverter", value.toString());
        // ResponseBody.string() reads the whole body into memory and closes it, so the body can be
        // read only once.
        return value.string();
    }
}
