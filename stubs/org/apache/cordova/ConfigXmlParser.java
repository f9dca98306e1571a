package org.apache.cordova;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * Part of a small stand-in for the Cordova Android framework (org.apache.cordova), in the
 * pre-AndroidX API (cordova-android 5/6 era) that this app calls, written from the app's calls.
 * <p>
 * Reads res/xml/config.xml: the start page from &lt;content src&gt;, each &lt;preference
 * name value&gt;, and each &lt;feature name&gt; whose &lt;param name="android-package"&gt; names the
 * plugin class (&lt;param name="onload" value="true"&gt; creates it when the web view starts).
 */
public class ConfigXmlParser {

    private static final String ASSET_WWW = "file:///android_asset/www/";

    private String launchUrl = ASSET_WWW + "index.html";
    private final CordovaPreferences prefs = new CordovaPreferences();
    private final ArrayList<PluginEntry> pluginEntries = new ArrayList<PluginEntry>();

    public CordovaPreferences getPreferences() {
        return prefs;
    }

    public ArrayList<PluginEntry> getPluginEntries() {
        return pluginEntries;
    }

    public String getLaunchUrl() {
        return launchUrl;
    }

    public void parse(Context context) {
        int id = context.getResources().getIdentifier("config", "xml", context.getPackageName());
        if (id == 0) {
            return;
        }
        XmlResourceParser xml = context.getResources().getXml(id);
        try {
            String feature = null;
            String pluginClass = null;
            boolean onload = false;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = xml.getName();
                    if ("content".equals(tag)) {
                        String src = xml.getAttributeValue(null, "src");
                        if (src != null) {
                            launchUrl = src.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*") ? src : ASSET_WWW + src;
                        }
                    } else if ("preference".equals(tag)) {
                        String name = xml.getAttributeValue(null, "name");
                        if (name != null) {
                            prefs.set(name, xml.getAttributeValue(null, "value"));
                        }
                    } else if ("feature".equals(tag)) {
                        feature = xml.getAttributeValue(null, "name");
                        pluginClass = null;
                        onload = false;
                    } else if ("param".equals(tag) && feature != null) {
                        String name = xml.getAttributeValue(null, "name");
                        String value = xml.getAttributeValue(null, "value");
                        if ("android-package".equals(name)) {
                            pluginClass = value;
                        } else if ("onload".equals(name)) {
                            onload = "true".equals(value);
                        }
                    }
                } else if (event == XmlPullParser.END_TAG && "feature".equals(xml.getName())) {
                    if (feature != null && pluginClass != null) {
                        pluginEntries.add(new PluginEntry(feature, pluginClass, onload));
                    }
                    feature = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("res/xml/config.xml cannot be read", e);
        } finally {
            xml.close();
        }
    }
}
