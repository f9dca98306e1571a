package com.selmenex.garvira.view.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.HostApiRule.await;
import static standin.host.HostApiRule.awaitToast;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.selmenex.garvira.R;
import com.selmenex.garvira.view.main.MainActivity;
import com.selmenex.garvira.view.pub.KickOffActivity;
import com.selmenex.garvira.view.transferin.BusinessControlActivity;

import garvira.selmenex.com.businessbase.passport.PassportManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Users;
import standin.host.HostApiRule;
import standin.host.UserApi;

/** Register, login and password recovery on the passport screens against the host stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PassportActivityTest {

    @Rule
    public HostApiRule host = new HostApiRule();

    private PassportActivity activity;

    private Fragment shown() throws Exception {
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.layout_passport_fragment).getView() != null);
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_passport_fragment);
    }

    private void type(int id, String text) throws Exception {
        ((TextView) shown().getView().findViewById(id)).setText(text);
    }

    private void click(int id) throws Exception {
        shown().getView().findViewById(id).performClick();
    }

    private String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A new user asks for the SMS code, registers with it and is logged in with the account the server made. */
    @Test
    public void registerWithTheSmsCode() throws Exception {
        activity = Robolectric.buildActivity(PassportActivity.class).setup().get();
        click(R.id.passport_fast_register);
        assertTrue(shown() instanceof RegisterFragment);
        type(R.id.edit_passport_input_phonenumber, "13900000001");
        click(R.id.passport_retrieve_verification_code);
        awaitToast(string(R.string.verification_code_sent));

        type(R.id.edit_passport_input_verification, "000000".equals(UserApi.sent.get("13900000001/0")) ? "111111" : "000000");
        type(R.id.edit_passport_input_passport, "abc12345");
        click(R.id.passport_register_login_btn);
        awaitToast("验证码错误");
        assertFalse(PassportManager.getInstance().isLogin());

        type(R.id.edit_passport_input_verification, UserApi.sent.get("13900000001/0"));
        click(R.id.passport_register_login_btn);
        awaitToast(string(R.string.register_success));
        assertEquals(Users.shared().byPhone("13900000001").mid, PassportManager.getInstance().getMid());
    }

    /** A wrong password or a bad phone shows the app's messages; a forgotten password is reset with the SMS code. */
    @Test
    public void wrongPasswordThenRecoveryThenLogin() throws Exception {
        Users.shared().register("13900000002", "abc12345");
        activity = Robolectric.buildActivity(PassportActivity.class).setup().get();
        type(R.id.edit_passport_input_phonenumber, "1390000");
        click(R.id.passport_login_btn);
        awaitToast(string(R.string.passport_phone_error_warning));
        type(R.id.edit_passport_input_phonenumber, "13900000002");
        type(R.id.edit_passport_input_passport, "wrong123");
        click(R.id.passport_login_btn);
        awaitToast("手机号或密码错误");
        assertFalse(PassportManager.getInstance().isLogin());

        click(R.id.passport_password_retrieval_btn);
        assertTrue(shown() instanceof PasswordRetrievalFragment);
        type(R.id.edit_passport_input_phonenumber, "13900000002");
        click(R.id.passport_retrieve_verification_code);
        awaitToast(string(R.string.verification_code_sent));
        type(R.id.edit_passport_input_verification, UserApi.sent.get("13900000002/3"));
        type(R.id.edit_passport_input_passport, "new12345");
        click(R.id.passport_password_retrieval_btn);
        awaitToast("密码已重置，请重新登录");

        assertTrue(shown() instanceof LoginFragment);
        type(R.id.edit_passport_input_phonenumber, "13900000002");
        type(R.id.edit_passport_input_passport, "new12345");
        click(R.id.passport_login_btn);
        awaitToast(string(R.string.login_success));
        assertEquals(Users.shared().byPhone("13900000002").mid, PassportManager.getInstance().getMid());
        assertEquals(Users.shared().byPhone("13900000002").deviceId, PassportManager.getInstance().getDeviceId());
    }

    /**
     * A login on a new device needs the SMS code; once the account logs in on another device, this one's device
     * check fails and the business screen sends it to the kick-off page, logged out.
     */
    @Test
    public void newDeviceNeedsTheSmsCodeAndKicksTheOldOneOff() throws Exception {
        Users.shared().register("13900000003", "abc12345");
        String other = host.post("/scs-api/mem/login", "phone", "13900000003", "password", "abc12345", "deviceId", "")
                .getJSONObject("result").getString("deviceId");
        activity = Robolectric.buildActivity(PassportActivity.class).setup().get();
        type(R.id.edit_passport_input_phonenumber, "13900000003");
        type(R.id.edit_passport_input_passport, "abc12345");
        click(R.id.passport_login_btn);
        await(() -> ShadowDialog.getLatestDialog() != null && UserApi.sent.containsKey("13900000003/5"));
        Dialog sms = ShadowDialog.getLatestDialog();
        ((TextView) sms.findViewById(R.id.edit_input_verify_code_login)).setText(UserApi.sent.get("13900000003/5"));
        sms.findViewById(R.id.text_dlg_enter_verify_code_login_confirm).performClick();
        awaitToast(string(R.string.login_success));
        await(() -> !MainActivity.isObnoniaLogining); // the login's follow-up quote login (whose failure can toast) is over
        assertFalse(other.equals(PassportManager.getInstance().getDeviceId()));

        assertEquals("80828", host.post("/scs-api/mem/login", "phone", "13900000003", "password", "abc12345",
                "deviceId", other).getString("code"));
        host.post("/scs-api/mem/forgetverify", "phone", "13900000003", "codeType", "5");
        host.post("/scs-api/mem/login", "phone", "13900000003", "password", "abc12345", "deviceId", other,
                "deviceVerifyCode", UserApi.sent.get("13900000003/5"));
        BusinessControlActivity business = Robolectric.buildActivity(BusinessControlActivity.class).setup().get();
        business.findViewById(R.id.layout_withdraw).performClick();
        awaitToast("您的账号已在其他设备登录，请重新登录");
        assertFalse(PassportManager.getInstance().isLogin());
        assertEquals(KickOffActivity.class.getName(), shadowOf(business).getNextStartedActivity().getComponent().getClassName());
    }
}
