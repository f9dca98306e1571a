/*
 * Super-property modifier that writes the stored experiments object into each input under
 * "$experiments". It replaces any earlier value and returns the same object it was given.
 */
package com.eldenix.codeless.viewcrawler;

import com.eldenix.codeless.mpmetrics.SuperPropertyModifier;
import com.eldenix.codeless.util.SPLog;

import org.json.JSONException;
import org.json.JSONObject;

class ExperimentsSuperProperty implements SuperPropertyModifier {

    final ViewCrawler.CrawlerConfig config;
    final JSONObject experiments;

    ExperimentsSuperProperty(ViewCrawler.CrawlerConfig config, JSONObject experiments) {
        this.config = config;
        this.experiments = experiments;
    }

    @Override
    public JSONObject apply(JSONObject input) {
        try {
            input.put("$experiments", experiments);
        } catch (final JSONException e) {
            SPLog.wtf("SpecterAPI.ViewCrawler", "Can't write $experiments super property", e);
        }
        return input;
    }
}
