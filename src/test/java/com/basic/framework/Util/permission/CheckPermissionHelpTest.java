package com.basic.framework.Util.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * Taking a photo or picking one first asks for CAMERA or storage through BaseActivity's
 * CheckPermissionHelp; the caller's onPermissionAccept runs only once the permission is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckPermissionHelpTest {

    private int accepted;
    private int refused;

    private PermissionInfo cameraPermission() {
        return new PermissionInfo(new String[]{Manifest.permission.CAMERA}, false) {
            @Override
            public void onPermissionAccept() {
                super.onPermissionAccept();
                accepted++;
            }

            @Override
            public void onPermissionRefuse() {
                refused++;
            }
        };
    }

    @Test
    public void aGrantedPermissionIsAcceptedAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        new CheckPermissionHelp(activity).checkSelfPermission(cameraPermission());

        assertEquals(1, accepted);
        assertEquals(null, Shadows.shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void aMissingPermissionIsRequestedAndTheAnswerDecides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CheckPermissionHelp help = new CheckPermissionHelp(activity);

        help.checkSelfPermission(cameraPermission());
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        assertEquals(0, accepted);

        help.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, accepted);
        assertEquals(1, refused);

        help.checkSelfPermission(cameraPermission());
        request = Shadows.shadowOf(activity).getLastRequestedPermission();
        help.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, accepted);
    }
}
