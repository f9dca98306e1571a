/*
 * Uploads a file as a multipart part named "img" to an upload URL chosen from preferences. The
 * Retrofit client is built from that URL when the static uploadService field is initialized, and
 * every later uploadFile call reuses it. A URL saved to preferences after the class loads
 * therefore has no effect.
 */
package chat.icloudsoft.userwebchatlib.data.http;

import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;
import chat.icloudsoft.userwebchatlib.utils.SPUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 文件
 */
public class UploadUccHttpManager {
    public static String tag = "UploadUccHttpManager";


    public static Retrofit createRetrofit()
    {
        // The "uploadUrl" key in the "webchat" preferences overrides the built-in upload URL when
        // it is present.
        String uploadUrl=SPUtil.getString(ContextHelper.getContext(), "webchat", "uploadUrl", Constant.UploadImageFileUrl);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(uploadUrl)
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        LogUtil.showLogI(tag,"uploadUrl:"+uploadUrl);
         return retrofit;
    }

    /**
     * Created once during class initialization; calling createRetrofit again builds a new client
     * but does not replace this service.
     */
    public static UploadService uploadService = createRetrofit().create(UploadService.class);


    public static Call<String> uploadFile(File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server receives the file under the form field "img", with the file's own name as the
        // filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("img", file.getName(), requestFile);

        return uploadService.upload(body);
    }

}
