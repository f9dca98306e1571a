/*
 * Wraps an analytics client behind a single instance and forwards event names, with optional JSON
 * properties, to its track methods. The client is built from PubContext.context and a fixed key,
 * either by init or by the first event, so calling init is optional.
 */
package garvira.selmenex.com.businessbase.specter;

import com.eldenix.codeless.mpmetrics.SpecterAPI;

import garvira.selmenex.com.businessbase.pub.PubContext;

import org.json.JSONObject;

public class SpecterManager {
    /**
     * 手动埋点设置
     */
    private static final String SPECTER_KEY = "YOUR_SPECTER_APP_KEY";
    private static SpecterManager specterManager;
    /**
     * Null until init or the first doEvent; after that it is reused for every event.
     */
    private SpecterAPI specterAPI;

    private SpecterManager() {

    }

    public static SpecterManager getInstance() {
        synchronized (SpecterManager.class) {
            if (specterManager == null) {
                specterManager = new SpecterManager();
            }
            return specterManager;
        }
    }

    /**
     * Calling this again replaces the client with whatever SpecterAPI.getInstance returns.
     */
    public void init() {
        specterAPI = SpecterAPI.getInstance(PubContext.context, SPECTER_KEY, "", false, true);
    }

    public void doEvent(String event) {
        if (specterAPI == null) {
            specterAPI = SpecterAPI.getInstance(PubContext.context, SPECTER_KEY, "", false, true);
        }
        specterAPI.track(event);
    }

    /**
     * Creates the client lazily in the same way as the single-argument form, then passes the JSON
     * properties on as given.
     */
    public void doEvent(String event, JSONObject jsonObj) {
        if (specterAPI == null) {
            specterAPI = SpecterAPI.getInstance(PubContext.context, SPECTER_KEY, "", false, true);
        }
        specterAPI.track(event, jsonObj);
    }
}
