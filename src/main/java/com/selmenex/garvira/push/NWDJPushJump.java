/*
 * Brings the app to the front when a push notification is tapped, by starting its launch activity.
 */
package com.selmenex.garvira.push;

import android.content.Intent;

import com.selmenex.garvira.application.GarviRaApplication;

public class NWDJPushJump {

    public static void doClickNotification(String msgExtra) {

        try {
            Intent launchIntent = GarviRaApplication.application.getPackageManager().getLaunchIntentForPackage("com.selmenex.garvira");
            // A new-task flag is needed because the activity is started from the application
            // context rather than from an activity.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GarviRaApplication.application.startActivity(launchIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
