/*
 * Hosts a tabbed page of stock trading functions whose title and config string come from the
 * launching Intent. The config goes to StockListFuncPresenter, and decodeConfigFinished turns each
 * decoded entry into one title-bar tab and one fragment, kept in the same order. Switching tabs
 * hides the visible fragment and adds or shows the target, with lastPosition holding the shown
 * index and currentPosition the target. EventBus is registered in initData and unregistered in
 * onDestroy. While registered, PageJumpEvent moves to a signing or risk tab and DisconnectEvent
 * warns or closes the page.
 */
package com.obnonia.wealth.trade.stocktrade.common.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.base.DisconnectEvent;
import com.obnonia.wealth.hq.widget.HScrollTitleBar;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.utils.FragmentSelectUtils;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductRiskBean;
import com.obnonia.wealth.trade.stocktrade.common.constant.ProductRiskLevel;
import com.obnonia.wealth.trade.stocktrade.common.event.PageJumpEvent;
import com.obnonia.wealth.trade.stocktrade.common.fragment.FxcpBaseFragment;
import com.obnonia.wealth.trade.stocktrade.common.fragment.FxcpFragment;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockListFuncPresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockListFuncView;
import com.obnonia.wealth.trade.stocktrade.duojin.fragment.DuojinSignContractFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockFuncBaseActivity extends BaseActivity implements IStockListFuncView {
    private static final String TAG = StockFuncBaseActivity.class.getSimpleName();

    /**
     * Raw value of the "config_func" extra, handed unchanged to the presenter for decoding.
     */
    private String config_func;
    private String funcName;

    /**
     * Assigned only when the decoded list is non-empty; its order fixes both the tab order and the
     * indexes used in tabFragments.
     */
    private List<TradeListBean> stockFuncList;
    /**
     * Parallel to the title bar items: index i is the fragment for tab i, so every position used
     * below indexes both.
     */
    protected List<Fragment> tabFragments;

    private StockListFuncPresenter funcPresenter = null;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.mTitleBar)
    HScrollTitleBar mTitleBar;

    /**
     * Both start at 0, which matches the fragment initFragments adds first.
     */
    private int lastPosition = 0;
    private int currentPosition = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded registration in initData, so only a registered instance is
        // unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_fund;
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // initData calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        iv_back.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        config_func = intent.getStringExtra("config_func");
        funcName = intent.getStringExtra("func_name");
        tv_title.setText(funcName);
        // decodeConfigFinished, the IStockListFuncView callback implemented below, is where the
        // tabs get built.
        funcPresenter = new StockListFuncPresenter(this);
        funcPresenter.decodeCongif(config_func);

        mTitleBar.setOnItemClickListener(mTitleListener);
    }

    @Override
    public void decodeConfigFinished(List<TradeListBean> tradeListBeen) {
        // An empty list leaves stockFuncList and tabFragments unset, so no tabs or fragments are
        // created.
        if (tradeListBeen.size() > 0) {
            this.stockFuncList = tradeListBeen;
            initFragments();
        }
    }

    private void initFragments() {
        List<String> strings = new ArrayList<>();
        tabFragments = new ArrayList<>();
        // Each entry adds its listName as a title and a fragment chosen by FragmentSelectUtils
        // from listFunc and listFuncList, keeping titles and fragments aligned.
        for (TradeListBean item : stockFuncList) {
            strings.add(item.listName);
            tabFragments.add(FragmentSelectUtils.getFragmentByPageId(item.listFunc, item.listFuncList));
        }
        this.mTitleBar.updateViews(strings);

        // Only the fragment at currentPosition (0 on the first build) is attached now; the others
        // are added in switchContent the first time their tab is chosen.
        if (tabFragments.size() > 0) {
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            ft.add(R.id.rl_content, tabFragments.get(currentPosition));
            ft.commitAllowingStateLoss();
        }
        // A single entry has nothing to switch between, so the title bar is hidden.
        if (tabFragments.size() == 1) {
            this.mTitleBar.setVisibility(View.GONE);
        }
    }

    private void switchContent(Fragment from, Fragment to) {
        hideSystemKeyboard(mContext);
        // Hiding instead of removing keeps the previous fragment's views and state; the isAdded
        // check stops the same fragment from being added twice.
        if (from != to) {
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                ft.hide(from).add(R.id.rl_content, to).commit();
            } else {
                ft.hide(from).show(to).commit();
            }

        }
    }

    private HScrollTitleBar.OnItemClickListener mTitleListener = new HScrollTitleBar.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Positions past the last fragment are ignored, e.g. with 3 fragments position 3 fails
            // 3 <= 2. lastPosition is updated after the switch so the next one hides the right
            // fragment.
            if (position <= tabFragments.size() - 1) {
                currentPosition = position;
                if (currentPosition != lastPosition) {
                    switchContent(tabFragments.get(lastPosition), tabFragments.get(currentPosition));
                    lastPosition = currentPosition;
                }
            }
        }
    };

    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DisconnectEvent event) {
        int tradeType = event.getType();
        int errorType = event.getErrorType();
        // Only TYPE_STOCK events are handled: a timeout shows the trade_timeout_msg dialog and
        // keeps the page, lock or disconnect closes it, and other error codes do nothing.
        switch (tradeType) {
            case DisconnectEvent.TYPE_STOCK:
                switch (errorType) {
                    case HandlerDefine.MSG_GP_TIMEOUT:
                        DialogShow(mContext, "提示", mContext.getString(R.string.trade_timeout_msg));
                        break;
                    case HandlerDefine.MSG_LOCK:
                        finish();
                        break;
                    case HandlerDefine.MSG_GP_DISCONNECT:
                        finish();
                        break;
                }

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PageJumpEvent event) {
        int tradeTye = event.getTradeType();
        // For trade types 172 and 170, a ProductRiskBean's enableFlag picks the target, and other
        // flags or payloads do nothing. Types 134, 132 and 500 pass "else", which contains neither
        // "29" nor "30", so they reach the first FxcpBaseFragment tab.
        if (tradeTye == 172 || tradeTye == 170) {
            if (event.getObject() instanceof ProductRiskBean) {
                ProductRiskBean bean = (ProductRiskBean) event.getObject();
                if (bean.enableFlag == ProductRiskLevel.OTCEnableFlag_BankRiskNotMatch) {
                    junpToFxcpFragment(bean.proIndexFlag);
                } else if (bean.enableFlag == ProductRiskLevel.OTCEnableFlag_UnSignedEProtocal) {
                    jumpToSignFragment();
                } else if (bean.enableFlag == ProductRiskLevel.OTCEnableFlag_NotMatch_NotC) {
                    junpToFxcpFragmentMS(bean.riskID);
                }
            }
        }else if(tradeTye == 134 || tradeTye == 132 ||
                tradeTye == 500){
            junpToFxcpFragment("else");
        }
    }

    private void jumpToSignFragment() {
        // Takes the first DuojinSignContractFragment; if there is none, currentPosition keeps its
        // previous value.
        for (int i = 0; i < tabFragments.size(); i++) {
            if (tabFragments.get(i) instanceof DuojinSignContractFragment) {
                currentPosition = i;
                break;
            }
        }
        // currentPosition + 1 <= size is the same as currentPosition < size. setCurPosition runs
        // before the switch so the highlighted tab matches the shown content.
        if (currentPosition + 1 <= tabFragments.size()) {
            mTitleBar.setCurPosition(currentPosition);
            switchContent(tabFragments.get(lastPosition), tabFragments.get(currentPosition));
            lastPosition = currentPosition;
        }
    }

    private void junpToFxcpFragment(String fxcpType) {
        // A null or empty flag leaves the page where it is.
        if (TextUtils.isEmpty(fxcpType)) return;
        // This is a substring test checked in order: a value containing "29" goes to index 7 even
        // if it also contains "30", which goes to 8. Anything else goes to the first
        // FxcpBaseFragment.
        if (fxcpType.contains("29")) {
            currentPosition = 7;
        } else if (fxcpType.contains("30")) {
            currentPosition = 8;
        } else {
            for (int i = 0; i < tabFragments.size(); i++) {
                if (tabFragments.get(i) instanceof FxcpBaseFragment) {
                    currentPosition = i;
                    break;
                }
            }
        }
        // The fixed indexes depend on the list length: with 6 fragments, index 7 gives 8 <= 6,
        // which is false, so nothing switches.
        if (currentPosition + 1 <= tabFragments.size()) {
            mTitleBar.setCurPosition(currentPosition);
            switchContent(tabFragments.get(lastPosition), tabFragments.get(currentPosition));
            lastPosition = currentPosition;
        }
    }

    private void junpToFxcpFragmentMS(String riskId) {
        // These are exact matches. A riskId matching none of them leaves currentPosition unchanged
        // and re-selects that tab.
        if (TextUtils.isEmpty(riskId)) return;
        if (TextUtils.equals(riskId, "27802")) {
            currentPosition = 7;
        } else if (TextUtils.equals(riskId, "27803")) {
            currentPosition = 8;
        } else if (TextUtils.equals(riskId, "27801")) {
            // Only the FxcpFragment type counts here, not every FxcpBaseFragment.
            for (int i = 0; i < tabFragments.size(); i++) {
                if (tabFragments.get(i) instanceof FxcpFragment) {
                    currentPosition = i;
                    break;
                }
            }
        }
        if (currentPosition + 1 <= tabFragments.size()) {
            mTitleBar.setCurPosition(currentPosition);
            switchContent(tabFragments.get(lastPosition), tabFragments.get(currentPosition));
            lastPosition = currentPosition;
        }
    }

}
