/*
 * Builds one shared Retrofit client for the account service and exposes the account query through
 * it. The base URL comes from shared preferences, falling back to the default address. It is read
 * once, when the class loads, so later preference changes do not reach the client.
 */
package chat.icloudsoft.userwebchatlib.data.http;

import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;
import chat.icloudsoft.userwebchatlib.utils.SPUtil;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AccountRequestManager {
    private static String tokenUrl;
    private static String baseUrl = "https://account.example/service/";

    static {
        // Static initializers run in textual order, so baseUrl is already set as the fallback
        // here, and tokenUrl is set before the retrofit field below is built from it.
        tokenUrl = SPUtil.getString(ContextHelper.context, Constant.Sp_Name_Ucc, "GUO_HAI_TOKEN_URL", baseUrl);
    }

    public static String tag = "GuoHaiRequestManager";


    /**
     * Retrofit asks converter factories in the order they were added, so JsonConverterFactory
     * turns String responses into raw text and every other type falls through to Gson.
     */
    public static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(tokenUrl)
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    public static AccountQueryService accountService = retrofit.create(AccountQueryService.class);

    public static Call<String> queryAccount(String custid, String tk) {
        return accountService.queryAccount(custid, tk);
    }
}
