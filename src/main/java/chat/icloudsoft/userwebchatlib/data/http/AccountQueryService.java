/*
 * Declares a single Retrofit GET endpoint that queries an account by custid and tk and returns the
 * raw response body as a String.
 */
package chat.icloudsoft.userwebchatlib.data.http;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AccountQueryService {


    @GET("tkaccount/qry.action")
    Call<String> queryAccount(@Query("custid") String custid,
                              @Query("tk") String tk);
}
