package com.obnonia.wealth.tradenew.common.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.trade.login.LoginEvent;
import com.obnonia.wealth.tradenew.TradeStandInRule;
import com.obnonia.wealth.tradenew.login.TradeLoginFragment;
import com.obnonia.wealth.tradenew.widget.NewTradeFrg;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The trade tab runs through TradeTrunFragment: the login form while logged out, the trade home
 * once LoginEvent(4) reports a login, and the login form again after a logout.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeTrunFragmentTest {

    @After
    public void tearDown() {
        QlMobileApp.getInstance().isNewTradeLogin = false;
    }

    private Fragment shown(TradeTrunFragment hub) {
        ShadowLooper.idleMainLooper();
        hub.getChildFragmentManager().executePendingTransactions();
        return hub.getChildFragmentManager().findFragmentById(R.id.rl_content);
    }

    @Test
    public void loginEventSwitchesBetweenLoginAndHome() throws Exception {
        // A new event bus leaves behind the trade tabs of earlier tests' main screens, which still listen: the home's
        // requests over the closed trade link end in a disconnect (207), on which they log out
        TradeStandInRule.newEventBus();
        QlMobileApp qlApp = QlMobileApp.getInstance();
        qlApp.init(RuntimeEnvironment.getApplication());
        qlApp.isNewTradeLogin = false;
        qlApp.qsdm = 10024;
        qlApp.qsTradeFile = "trade_server10024.json";

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        TradeTrunFragment hub = new TradeTrunFragment();
        Bundle args = new Bundle();
        args.putInt(TradeOutFragment.QSHAVELOGINED, 1);
        hub.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hub).commitNow();

        assertTrue(shown(hub) instanceof TradeLoginFragment);

        // What a successful login leaves behind.
        qlApp.isNewTradeLogin = true;
        EventBus.getDefault().post(new LoginEvent(4));
        assertTrue(shown(hub) instanceof NewTradeFrg);

        qlApp.isNewTradeLogin = false;
        EventBus.getDefault().post(new LoginEvent(4));
        assertTrue(shown(hub) instanceof TradeLoginFragment);

        // Destroying the screen detaches the fragments, which leave EventBus.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(hub));
    }
}
