package com.obnonia.wealth.tradenew.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.obnonia.wealth.R;
import com.obnonia.wealth.trade.stocktrade.common.activity.SmsVerifyActivity;
import com.obnonia.wealth.tradenew.TradeStandInRule;
import com.obnonia.wealth.tradenew.widget.NewTradeFrg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** [25] Trade login from the trade tab against the trade stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginFragmentTest {

    @Rule
    public TradeStandInRule trade = new TradeStandInRule();

    @Test
    public void wrongPasswordIsRefusedRightOneShowsTheAccount() {
        trade.login("80000001", "999999");
        assertTrue(TradeStandInRule.await(() -> TradeStandInRule.dialogText().contains("资金账号或密码错误")));
        assertTrue(trade.shown() instanceof TradeLoginFragment);

        trade.login("80000001", "111111");
        assertTrue(TradeStandInRule.await(() -> trade.shown() instanceof NewTradeFrg));
        assertTrue(TradeStandInRule.await(() -> {
            String t = TradeStandInRule.texts(trade.shown().getView());
            return t.contains("(**0001)");
        }));
    }

    /** The older login's phone activation takes no code that the SMS request did not deliver, whatever the number. */
    @Test
    public void phoneActivationRefusesACodeNoSmsDelivered() {
        SmsVerifyActivity page = Robolectric.buildActivity(SmsVerifyActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_phone)).setText("13123456789");
        ((EditText) page.findViewById(R.id.et_smsCode)).setText("123456");
        page.findViewById(R.id.btn_commit).performClick();
        assertEquals("您输入短信验证码有误", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }
}
