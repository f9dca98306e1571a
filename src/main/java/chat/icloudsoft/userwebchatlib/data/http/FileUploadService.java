/*
 * Declares a multipart POST to the upload path that takes one prepared part and returns the
 * response body as a String.
 */
package chat.icloudsoft.userwebchatlib.data.http;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FileUploadService {


    @Multipart
    @POST("upload")
    Call<String> upload(
            @Part MultipartBody.Part file
    );


}
