/*
 * Shows customer-profile fields decoded from a config and fills in their values from a 0120 query.
 * initData reads the trade type, starts the config decode and places a RzrqListFragment in
 * rl_content. initConfigFinished then builds the adapter from the decoded beans. Each resume or
 * reshow registers the 0120 presenter and requests data. showTrade0120Info reads one field per
 * bean, using listFunc as the field id, and refreshes the adapter. mListBean is the shared state:
 * the config result creates it, the query result fills its values, and the row text watchers write
 * edits back into it.
 */
package com.obnonia.wealth.trade.common.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.presenter.Trade0120Presenter;
import com.obnonia.wealth.trade.common.view.ITrade0120View;
import com.obnonia.wealth.trade.rzrqtrade.fragment.RzrqListFragment;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockKeyValuePresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockKeyValueView;

import java.util.List;

/**
 * Des:修改客户资料
 */

public class AccountBasicMessagefragment extends BaseFragment implements IStockKeyValueView, ITrade0120View {
    private static final String TAG = AccountBasicMessagefragment.class.getSimpleName();
    @BindView(R.id.lv)
    ListView mListView;

    private List<TradeListBean> mListBean;
    private Adapter<TradeListBean> listAdapter;
    private StockKeyValuePresenter keyValuePresenter;
    private Trade0120Presenter mTrade0120Presenter;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int tradeType;

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            mTrade0120Presenter.register();
            mTrade0120Presenter.request_0120(tradeType);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A tab shown again after a resume that found it hidden does the resume's work here.
        if (!hidden) {
            mTrade0120Presenter.register();
            mTrade0120Presenter.request_0120(tradeType);
        }
    }

    /**
     * The null check covers a pause before initData created the presenter. Unregister pairs with
     * the register in onResume or onHiddenChanged.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mTrade0120Presenter != null)
            mTrade0120Presenter.unregister();
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_account_basic_message;
    }

    public static AccountBasicMessagefragment newInstance(int tradeType) {
        AccountBasicMessagefragment accountFragment = new AccountBasicMessagefragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", tradeType);
        accountFragment.setArguments(bundle);
        return accountFragment;
    }

    @Override
    protected void initData() {
        initBundleData();
        keyValuePresenter = new StockKeyValuePresenter(this);
        mTrade0120Presenter = new Trade0120Presenter(this);
        keyValuePresenter.decodeConfig("titles_修改客户资料");
        initFragment();
    }

    private void initFragment() {
        // replace rather than add, so rl_content holds only this child fragment.
        getChildFragmentManager().beginTransaction().replace(R.id.rl_content, RzrqListFragment.newInstance(tradeType, 120014)).commit();
    }

    private void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt yields 0 when the key is absent.
            tradeType = bundle.getInt("trade_type");
        }
    }

    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBean, String title) {
        mListBean = tradeListBean;
        initListView();
    }

    private void initListView() {
        listAdapter = new Adapter<TradeListBean>(mContext, new int[]{R.layout.ql_item_account_basic}) {
            @Override
            protected void convert(AdapterHelper helper, TradeListBean item) {
                helper.setText(R.id.tv_name, item.listName);
                EditText editText = helper.getView(R.id.et_data);
                editText.setTag(item);
                // A touch cannot focus the field, so the row cannot be typed into by touch.
                editText.setFocusableInTouchMode(false);
                final EditText finalEditText = editText;
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The bean is read from the tag when the text changes rather than
                        // captured, so the watcher writes into whichever bean the view is showing
                        // at that moment.
                        TradeListBean tag = (TradeListBean) finalEditText.getTag();
                        tag.value = s.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                if (TextUtils.isEmpty(item.value)) {
                    helper.setText(R.id.et_data, "");
                } else {
                    // Any value containing "---" is shown as an empty field.
                    helper.setText(R.id.et_data, item.value.contains("---") ? "" : item.value);
                }
            }
        };
        // With an empty or null config list, no adapter is ever set and the list stays blank.
        if (mListBean != null && mListBean.size() > 0) {
            listAdapter.addAll(mListBean);
            mListView.setAdapter(listAdapter);
        }
    }

    @Override
    public void showTrade0120Info(MDBFNew mdbfNew) {
        mdbfNew.GotoFirst();
        // If the query result arrives before the config, mListBean is still null and the result is
        // dropped. The next resume or reshow requests it again.
        if (mListBean != null && mListBean.size() > 0) {
            try {
                for (int i = 0; i < mListBean.size(); i++) {
                    // listFunc is parsed as the numeric field id; for example, listFunc "12" reads
                    // GetFieldValueString(12). A non-numeric listFunc throws and ends the loop:
                    // earlier beans keep their new values, later ones keep their old ones, and
                    // replaceAll still runs.
                    int fieldId = Integer.parseInt(mListBean.get(i).listFunc);
                    mListBean.get(i).value = mdbfNew.GetFieldValueString(fieldId);
                }
            } catch (Exception e) {
                L.e(TAG, "showTrade0120Info:mListBean:");
            }
            listAdapter.replaceAll(mListBean);
        }
    }
}
