/*
 * Saves and returns a push registration id in shared preferences through a single instance created
 * on first use. Both calls read PubContext.context, and while it is unset they neither store nor
 * return an id.
 */
package garvira.selmenex.com.businessbase.push;

import android.text.TextUtils;

import com.basic.framework.filemanager.SharedPreferencesUtils;

import garvira.selmenex.com.businessbase.pub.PubContext;

public class JGPushManager {
    private final static String KEY_Push_JG_REG_ID = "key_push_jg_reg_id";
    private static JGPushManager jgPushManager;

    private JGPushManager() {

    }

    public static JGPushManager getInstance() {
        synchronized (JGPushManager.class) {
            if (jgPushManager == null) {
                jgPushManager = new JGPushManager();
            }
            return jgPushManager;
        }
    }

    /**
     * A null context or an empty id is ignored, so an earlier id is kept rather than blanked.
     */
    public void saveJGPushRegID(String jgPushRegID) {
        if (PubContext.context == null || TextUtils.isEmpty(jgPushRegID)) {
            return;
        }
        SharedPreferencesUtils.putKeyValueApply(PubContext.context,
                KEY_Push_JG_REG_ID, jgPushRegID);
    }

    /**
     * Returns "" both when no context is set and when no id has been saved.
     */
    public String getJGPushRegID() {
        if (PubContext.context == null) {
            return "";
        }
        return SharedPreferencesUtils.getValueFromDefaultSP(PubContext.context,KEY_Push_JG_REG_ID, "");
    }
}
