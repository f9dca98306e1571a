package com.obnonia.wealth.tradenew.login;

import static org.junit.Assert.assertTrue;

import com.obnonia.wealth.tradenew.TradeStandInRule;
import com.obnonia.wealth.tradenew.widget.NewTradeFrg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
