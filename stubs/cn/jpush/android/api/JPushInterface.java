package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Plain stand-in for the JPush client (cn.jpush.android), a push service that is not rebuilt here;
 * written from this app's calls. No push connection is made; the registration id that the service
 * gives each install is made on the first call and kept in the app's preferences, so the app
 * registers the device with its own servers (the warning and push servers) as it would.
 */
public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /**
     * The id the push service gave this install: made once (19 hex digits) and the same on every
     * later call until the app's data is cleared.
     */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
