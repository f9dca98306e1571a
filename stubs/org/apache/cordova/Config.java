package org.apache.cordova;

import android.app.Activity;

/**
 * Part of a small stand-in for the Cordova Android framework (org.apache.cordova), in the
 * pre-AndroidX API (cordova-android 5/6 era) that this app calls, written from the app's calls.
 * <p>
 * Holds the settings read from res/xml/config.xml. The parser is public because the app reads it
 * directly (launch URL, plugin entries, preferences).
 */
public class Config {

    public static ConfigXmlParser parser;

    public static void init(Activity action) {
        ConfigXmlParser p = new ConfigXmlParser();
        p.parse(action);
        parser = p;
    }
}
