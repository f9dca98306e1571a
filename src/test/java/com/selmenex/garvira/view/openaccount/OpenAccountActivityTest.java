package com.selmenex.garvira.view.openaccount;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.selmenex.garvira.R;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepFiveFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepFourFragment;
import com.selmenex.garvira.view.openaccount.openaccount.OpenAccountStepOneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenAccountActivityTest {

    private Fragment openAt(int progress) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenAccountActivity.class);
        if (progress != -1) {
            intent.putExtra(OpenAccountActivity.KEY_STOCK_ACCOUNT_PROGRESS, progress);
        }
        OpenAccountActivity activity = Robolectric.buildActivity(OpenAccountActivity.class, intent).setup().get();
        return activity.getSupportFragmentManager().findFragmentById(R.id.openaccount_fragment);
    }

    /** The wizard resumes at the page of the saved schedule step; no step (or an unknown one) starts at the documents page. */
    @Test
    public void wizardResumesAtTheSavedStep() {
        assertTrue(openAt(5) instanceof OpenAccountStepFourFragment);
        assertTrue(openAt(6) instanceof OpenAccountStepFiveFragment);
        assertTrue(openAt(-1) instanceof OpenAccountStepOneFragment);
        assertTrue(openAt(9) instanceof OpenAccountStepOneFragment);
    }
}
