/*
 * Shows the option account's funds as label and value rows. On each resume, both presenters are
 * registered and a 1040 request is sent. If the reply holds no rows, the activity falls back to a
 * 1007 request built from the "menu_银衍资金表" field list read in initData, and shows that reply's
 * non-empty fields instead. Both presenters are unregistered in onStop.
 */
package com.obnonia.wealth.trade.optiontrade.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.bean.TradeTypeBean;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;
import com.obnonia.wealth.trade.optiontrade.bean.DetailInfo;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1007Presenter;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1040Presenter;
import com.obnonia.wealth.trade.optiontrade.view.IOption1007View;
import com.obnonia.wealth.trade.optiontrade.view.IOption1040View;

import java.util.ArrayList;
import java.util.List;

public class MoneyDetailActivity extends BaseActivity implements IOption1040View, IOption1007View {
    private final String TAG = MoneyDetailActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_list_info)
    ListView mListView;
    private Adapter<DetailInfo> mAdapter;
    private Option1040Presenter mOption1040Presenter;
    /**
     * A single list is reused for both sources. Each show method clears it before refilling, so
     * rows from a 1040 reply and a 1007 reply never mix.
     */
    private List<DetailInfo> mMoneyDetailInfos = new ArrayList<>();
    private Option1007Presenter mOption1007Presenter;
    private List<TradeListBean> mTradeListBeans;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_moneydetail;
    }

    @Override
    protected void initData() {
        tv_title.setText("资金信息");
        iv_back.setVisibility(View.VISIBLE);
        mOption1040Presenter = new Option1040Presenter(this);
        mOption1007Presenter = new Option1007Presenter(this);
        // Loaded in initData so it is ready when showOption1040Data falls back to requsetZJXX.
        mTradeListBeans = TradeConfigManager.getInstance(mContext).decodeKeyValue("menu_银衍资金表");
        mAdapter = new Adapter<DetailInfo>(this, new int[]{R.layout.ql_item_moneydetail}) {
            @Override
            protected void convert(AdapterHelper helper, DetailInfo item) {
                helper.setText(R.id.tv_lable, item.lable);
                helper.setText(R.id.tv_value, item.value);
            }
        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mOption1040Presenter.register();
        mOption1007Presenter.register();
        // Sent on every resume, so the figures are refreshed each time the screen returns to the
        // foreground.
        mOption1040Presenter.request_1040();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mOption1040Presenter.unregister();
        mOption1007Presenter.unregister();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void showOption1040Data(List<DetailInfo> moneyDetailInfos, MDBFNew mdbf) {
        // An empty 1040 result triggers the 1007 request instead of clearing the list, so the old
        // rows stay visible until that reply arrives.
        if (moneyDetailInfos.size() == 0) {
            requsetZJXX();
        } else {
            mMoneyDetailInfos.clear();
            mMoneyDetailInfos.addAll(moneyDetailInfos);
            mAdapter.replaceAll(mMoneyDetailInfos);
        }
    }

    private void requsetZJXX() {
        mOption1007Presenter.requestData(mTradeListBeans);

    }

    @Override
    public void showOption1007Data(List<TradeTypeBean.TradeTypeUIFiledBean> mTradeTypeUIFiledBeens, MDBFNew mdbf) {
        // Entries with an empty value are dropped. mMoneyDetailInfos is cleared before the
        // rows are added.
        mMoneyDetailInfos.clear();
        for (TradeTypeBean.TradeTypeUIFiledBean bean : mTradeTypeUIFiledBeens) {
            if (!TextUtils.isEmpty(bean.value)) {
                DetailInfo info = new DetailInfo();
                // The value comes from the reply, and the label comes from the configured field
                // name of the same bean.
                info.value = bean.value;
                info.lable = bean.fieldName;
                mMoneyDetailInfos.add(info);
            }
        }
        mAdapter.replaceAll(mMoneyDetailInfos);
    }
}
