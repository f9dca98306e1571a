package com.obnonia.wealth.hq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.obnonia.net.GlobalNet;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.AddrUtils;
import com.obnonia.wealth.hq.QuoteSession;
import com.obnonia.wealth.hq.presenter.GetPwdPresenter;
import com.obnonia.wealth.hq.presenter.PhoneRegisterPresenter;
import com.obnonia.wealth.hq.utils.SelfCodeManager;
import com.obnonia.wealth.hq.utils.SelfCodeManager2;
import com.obnonia.wealth.hq.view.IGetPwdView;
import com.obnonia.wealth.hq.view.IPhoneRegisterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import standin.Users;
import standin.sdk.CertServer;

/** Quote login (certification) from the login screen, and the register / forgot-password SMS, against the cert stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QLHqLoginActivityTest {

    private CertServer cert;
    private QlMobileApp app;

    @Before
    public void start() throws Exception {
        QuoteSession.wakeEventBus();
        app = QlMobileApp.getInstance();
        app.mQl18User = null; // nobody certified yet
        cert = new CertServer(CertServer.PORT);
        cert.start();
    }

    @After
    public void stop() {
        for (GlobalNet net : new GlobalNet[]{app.mCertNet, app.mHqNet, app.mHqNet1, app.mWarningNet}) {
            if (net != null) net.closeConnect();
        }
        cert.stop();
        // the closed links report it on the event bus; let that arrive within this test
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(400);
        } catch (InterruptedException ignored) {
        }
        ShadowLooper.idleMainLooper();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void login(QLHqLoginActivity screen, String user, String pwd) {
        ((EditText) screen.findViewById(R.id.et_user)).setText(user);
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(pwd);
        screen.findViewById(R.id.tv_login).performClick();
        ShadowLooper.idleMainLooper(); // the click listener takes clicks again
    }

    @Test
    public void wrongPasswordShowsTheAppsMessageAndTheRightOneIsCertified() throws Exception {
        ActivityController<QLHqLoginActivity> shown = Robolectric.buildActivity(QLHqLoginActivity.class).setup();
        QLHqLoginActivity screen = shown.get();
        TextView error = screen.findViewById(R.id.tv_error);
        login(screen, "QL000001", "");
        assertEquals("请输入密码", error.getText().toString());

        login(screen, "QL000001", "wrong");
        await(() -> "用户名或密码错误".equals(error.getText().toString()));
        assertEquals(null, app.mQl18User);

        login(screen, "QL000001", "ql000001pw");
        await(() -> "QL000001".equals(app.mQl18User));
        assertEquals("张三", app.mNickName);
        assertEquals("M000001", app.mPassport);
        // the user's quote list (then 144/7 goes there), and the warning list, which opens the warning link
        assertTrue(app.spUtils.getArray("ADDR_HQ_USER").contains("127.0.0.1:17703|行情用户主站1"));
        assertTrue(app.spUtils.getArray("addr_warning").contains("127.0.0.1:17704|预警主站1"));
        assertNotNull(app.mWarningNet);
        shown.destroy(); // its presenter leaves the event bus
        // the login click's marks wait for the first watch list download, which no quote server here sends
        SelfCodeManager2.getInstance().setClickLogin(false);
        SelfCodeManager.getInstance().setLoginSelfTip(false);
    }

    static class Sms implements IPhoneRegisterView, IGetPwdView {
        String phone, tip;

        public String getPhone() { return phone; }
        public void showTip(String msg) { tip = msg; }
        public void showLoading() { }
        public void hideLoading() { }

        String ask(Runnable request, String phone) throws InterruptedException {
            this.phone = phone;
            tip = null;
            request.run();
            await(() -> tip != null);
            return tip;
        }
    }

    @Test
    public void registerAndForgotPasswordSmsAnswerWithTheServersTip() throws Exception {
        app.initCertNet(AddrUtils.ResaveAddr("addr_cert", "RzIp"));
        Sms view = new Sms();
        PhoneRegisterPresenter register = new PhoneRegisterPresenter(view, RuntimeEnvironment.getApplication());
        GetPwdPresenter getPwd = new GetPwdPresenter(view, RuntimeEnvironment.getApplication());
        register.register();
        getPwd.register();
        try {
            assertEquals("注册成功，登录密码已通过短信发送至139****0024", view.ask(register::phoneRegister, "13900000024"));
            String sent = Users.shared().byPhone("13900000024").password;
            assertEquals("该手机号已注册，请直接登录", view.ask(register::phoneRegister, "13900000024"));
            assertEquals("密码已重置，登录密码已通过短信发送至139****0024", view.ask(getPwd::getPwd, "13900000024"));
            assertNotEquals(sent, Users.shared().byPhone("13900000024").password);
            assertEquals("该手机号尚未注册", view.ask(getPwd::getPwd, "13900000099"));
        } finally {
            register.unregister();
            getPwd.unregister();
        }
    }
}
