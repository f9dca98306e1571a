/*
 * A Retrofit converter factory that hands String responses to StringResponseConverter as raw text
 * and turns every request body into text. A single shared INSTANCE is what the HTTP managers
 * register, ahead of Gson.
 */
package chat.icloudsoft.userwebchatlib.data.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {

    public static final JsonConverterFactory INSTANCE = new JsonConverterFactory();

    public static JsonConverterFactory getInstance() {
        return INSTANCE;
    }

    private Gson gson;

    public JsonConverterFactory() {
        gson = new Gson();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only a declared String return type is claimed here; returning null tells Retrofit to try
        // the next factory, which is Gson.
        if (type == String.class) {
            return StringResponseConverter.INSTANCE;
        }

        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        gson.getAdapter(TypeToken.get(type));
        // A converter is returned for any type, so for request bodies this factory always wins
        // over Gson when it is registered first.
        return new JsonRequestBodyConverter<>();
    }
}
