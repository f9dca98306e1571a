/*
 * Sends a file as a single multipart part to the upload endpoint under a caller-chosen form field
 * name. The client and service are built once at class load, against the fixed upload URL
 * constant.
 */
package chat.icloudsoft.userwebchatlib.data.http;

import chat.icloudsoft.userwebchatlib.utils.Constant;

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
public class FileUploadManager {
    public static String tag = "FileUccHttpManager";

    public static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(Constant.UploadImageFileUrl)
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    public static FileUploadService uploadService = retrofit.create(FileUploadService.class);

    public static Call<String> uploadFile(File file, String Key) {
        // The whole file becomes the body of the part, sent with a multipart/form-data media type.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Key is the form field name the server sees, and the file's own name is sent as the
        // part's filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData(Key, file.getName(), requestFile);

        return uploadService.upload(body);
    }




}
