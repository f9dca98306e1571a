/*
 * Shows a read-only list of the signed-in account's basic details, one labelled row each. initData
 * asks StockKeyValuePresenter to decode the row set configured under "titles_回显信息", and the rows
 * come back through initConfigFinished. That callback builds the adapter and then fills row values
 * from the app's shared stockAccountInfo. Rows are matched by label, so any label outside the six
 * checked keeps its configured value.
 */
package com.obnonia.wealth.trade.stocktrade.security.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockKeyValuePresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockKeyValueView;

import java.util.ArrayList;
import java.util.List;

public class EchoInfoFragment extends BaseFragment implements IStockKeyValueView {
    @BindView(R.id.lv_echo_info)
    ListView mListView;
    private Adapter<TradeListBean> listAdapter;
    /**
     * Empty until initConfigFinished replaces it with the configured rows, whose value fields
     * getEchoInfo then fills.
     */
    private List<TradeListBean> mListBean;
    private StockKeyValuePresenter keyValuePresenter;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_echoinfo;
    }

    public static EchoInfoFragment newInstance(int type) {
        EchoInfoFragment fragment = new EchoInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        mListBean = new ArrayList<>();
        keyValuePresenter = new StockKeyValuePresenter(this);
        keyValuePresenter.decodeConfig("titles_回显信息");
    }

    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBean, String title) {
        // initListView must come first: getEchoInfo ends by notifying listAdapter, which only
        // initListView creates.
        mListBean = tradeListBean;
        initListView();
        getEchoInfo();
    }

    private void getEchoInfo() {
        QlMobileApp mMyApp = QlMobileApp.getInstance();
        for (int i = 0; i < mListBean.size(); i++) {
            // Labels are compared exactly; e.g. a row labelled 资金账号 gets mBasicInfo.ZJZH, 客户姓名
            // gets NAME, and the last-login rows get the date, time, IP and MAC fields.
            if (mListBean.get(i).listName.equals("资金账号"))
                mListBean.get(i).value = mMyApp.stockAccountInfo.mBasicInfo.ZJZH;
            else if (mListBean.get(i).listName.equals("客户姓名"))
                mListBean.get(i).value = mMyApp.stockAccountInfo.mBasicInfo.NAME;
            else if (mListBean.get(i).listName.equals("上次登录日期"))
                mListBean.get(i).value = mMyApp.stockAccountInfo.mBasicInfo.lastDate;
            else if (mListBean.get(i).listName.equals("上次登录时间"))
                mListBean.get(i).value = mMyApp.stockAccountInfo.mBasicInfo.lastTime;
            else if (mListBean.get(i).listName.equals("上次登录IP"))
                mListBean.get(i).value = mMyApp.stockAccountInfo.mBasicInfo.lastIP;
            else if (mListBean.get(i).listName.equals("上次登录MAC"))
                mListBean.get(i).value = mMyApp.stockAccountInfo.mBasicInfo.lastMAC;
        }
        listAdapter.notifyDataSetChanged();
    }

    private void initListView() {
        listAdapter = new Adapter<TradeListBean>(mContext, new int[]{R.layout.ql_item_echo_info}) {
            @Override
            protected void convert(AdapterHelper helper, TradeListBean item) {
                helper.setText(R.id.tv_name, item.listName);
                EditText editText = (EditText) helper.getView(R.id.et_data);
                editText.setTag(item);
                // Touch focus is off, so the field shows data without being editable by tapping.
                editText.setFocusableInTouchMode(false);
                // A null or empty value, or any value containing "---", shows blank: "---" and
                // "a---b" display empty, while "123" displays as is.
                if (!TextUtils.isEmpty(item.value)) {
                    helper.setText(R.id.et_data, item.value.contains("---") ? "" : item.value);
                } else {
                    helper.setText(R.id.et_data, "");
                }
            }
        };
        // With no rows the adapter is built but never attached, so the ListView stays empty.
        if (mListBean != null && mListBean.size() > 0) {
            listAdapter.addAll(mListBean);
            mListView.setAdapter(listAdapter);
        }

    }
}
