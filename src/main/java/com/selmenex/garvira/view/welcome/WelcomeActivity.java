/*
 * Acts as the launch-time router: unless the activity was only brought to the front, it sets its
 * layout and at once starts either the guide or the main screen, finishing itself in both cases.
 */
package com.selmenex.garvira.view.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selmenex.garvira.R;
import com.selmenex.garvira.application.GarviRaApplication;
import com.selmenex.garvira.view.main.MainActivity;
import com.selmenex.garvira.view.main.MainMainFragment;

public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the task already exists and this activity is only brought forward, it finishes at
        // once without routing.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setContentView(R.layout.activity_welcome);

            Context context = GarviRaApplication.application;
            if (GuidePageActivity.isShowGuide(context)) {
                launchGuidePage();
            } else {
                launchMain();
            }
        }
    }

    private void launchMain() {
        // Set only on this path; the guide's own launchMain does not set it.
        MainMainFragment.canShowUpdateTips = true;
        Intent launchMainIntent = new Intent(this, MainActivity.class);
        startActivity(launchMainIntent);
        finish();
    }

    private void launchGuidePage() {
        Intent launchGuidePageIntent = new Intent(this, GuidePageActivity.class);
        startActivity(launchGuidePageIntent);
        finish();
    }
}
