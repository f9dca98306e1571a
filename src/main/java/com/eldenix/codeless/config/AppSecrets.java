/*
 * Holds the app key and app secret as static string constants.
 */
package com.eldenix.codeless.config;

public class AppSecrets {
    public static final String APP_KEY = "";
    public static final String APP_SECRET = "";
}
