package com.selmenex.garvira.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.HostApiRule.await;
import static standin.host.HostApiRule.awaitToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selmenex.garvira.R;
import com.selmenex.garvira.view.main.MainActivity;

import garvira.selmenex.com.businessbase.passport.PassportManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Users;
import standin.host.HostApiRule;
import standin.host.UserApi;

/** Settings: account security's e-mail and password changes, and logout. */
@RunWith(RobolectricTestRunner.class)
public class MySettingsActivityTest {

    @Rule
    public HostApiRule host = new HostApiRule();

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The e-mail changes with the code sent to the new address; the password needs the old one, then logs out. */
    @Test
    public void changeEmailThenPassword() throws Exception {
        Users.User u = Users.shared().register("13900000010", "abc12345");
        HostApiRule.loginAs(u.phone);
        MySettingsActivity settings = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        settings.findViewById(R.id.layout_account_security).performClick();
        AccountSecurityActivity security = next(settings, AccountSecurityActivity.class);

        security.findViewById(R.id.layout_change_email).performClick();
        ChangeVerifyEmailActivity email = next(security, ChangeVerifyEmailActivity.class);
        type(email, R.id.new_eamil_edit, "new@mail.example");
        email.findViewById(R.id.change_verify_send_code).performClick();
        await(() -> UserApi.sent.containsKey("new@mail.example"));
        type(email, R.id.login_password_edit, "abc12345");
        type(email, R.id.verify_code_edit, UserApi.sent.get("new@mail.example"));
        email.findViewById(R.id.chang_verify_email_btn_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        await(() -> email.isFinishing());
        assertEquals("new@mail.example", u.email);
        assertEquals("new@mail.example", PassportManager.getInstance().getEmail());

        security.findViewById(R.id.layout_change_password).performClick();
        ChangePasswordActivity password = next(security, ChangePasswordActivity.class);
        type(password, R.id.change_password_old_edit, "wrong123");
        type(password, R.id.change_password_new_edit, "new12345");
        password.findViewById(R.id.chang_password_btn_next).performClick();
        awaitToast("原密码错误");
        type(password, R.id.change_password_old_edit, "abc12345");
        password.findViewById(R.id.chang_password_btn_next).performClick();
        await(() -> !PassportManager.getInstance().isLogin());
        assertEquals("new12345", u.password);
        assertEquals(ChangePasswordResultActivity.class.getName(),
                shadowOf(password).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logout asks first, then clears the account and returns to the main screen. */
    @Test
    public void logout() throws Exception {
        HostApiRule.loginAs("13800000001");
        MySettingsActivity settings = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        settings.findViewById(R.id.layout_logout).performClick();
        assertTrue(PassportManager.getInstance().isLogin());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertFalse(PassportManager.getInstance().isLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
