/*
 * Shows an editable form of customer data fields, fills it from the 0120 query and submits the
 * edited rows through 0121. initData reads the trade type and asks StockKeyValuePresenter to
 * decode a title config; its callback initConfigFinished supplies the rows and builds the list.
 * The 0120 query is sent on resume while visible, when the fragment is shown again, from the query
 * button and after a successful 0121 submit. Name and ID number (fields 150 and 161) are kept
 * apart from the rows, so doCommitCheck can require the typed values to match them before
 * submitting.
 */
package com.obnonia.wealth.trade.common.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.presenter.Trade0120Presenter;
import com.obnonia.wealth.trade.common.presenter.Trade0121Presenter;
import com.obnonia.wealth.trade.common.view.ITrade0120View;
import com.obnonia.wealth.trade.common.view.ITrade0121View;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockKeyValuePresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockKeyValueView;

import java.util.ArrayList;
import java.util.List;

/**
 * 证券信息维护
 */
public class Securityfragment extends BaseFragment implements
        IStockKeyValueView, ITrade0120View, ITrade0121View {

    @BindView(R.id.listview)
    ListView mListView;

    private StockKeyValuePresenter keyValuePresenter;

    /**
     * Row definitions from the config; each row's listFunc is the numeric field id read from the
     * 0120 result, and value holds the shown or typed text that request_0121 receives with the
     * list.
     */
    private List<TradeListBean> mListBean;
    private Trade0120Presenter mTrade0120Presenter;
    private Trade0121Presenter mTrade0121Presenter;
    private Adapter<TradeListBean> listAdapter;
    private int tradeType;
    private final static String TAG = Securityfragment.class.getSimpleName();
    /**
     * Name and ID number from the last 0120 result; they stay null until one arrives, and a typed
     * value never equals null, so a submit before then is always rejected.
     */
    private String accountName;
    private String idNumber;

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden, for a fragment that has been added but is not shown.
        if (!isHidden()) {
            mTrade0120Presenter.register();
            mTrade0121Presenter.register();
            mTrade0120Presenter.request_0120(tradeType);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A tab shown again after a resume that found it hidden does the resume's work here.
        if (!hidden) {
            mTrade0120Presenter.register();
            mTrade0121Presenter.register();
            mTrade0120Presenter.request_0120(tradeType);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks let onPause run even when initData has not created the presenters.
        if (mTrade0120Presenter != null) {
            mTrade0120Presenter.unregister();
        }
        if (mTrade0121Presenter != null) {
            mTrade0121Presenter.unregister();
        }
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_rzrq_security;
    }

    public static Securityfragment newInstance(int tradeTyp) {
        Securityfragment fragment = new Securityfragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", tradeTyp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        initBundleData();
        mListBean = new ArrayList<TradeListBean>();
        keyValuePresenter = new StockKeyValuePresenter(this);
        mTrade0120Presenter = new Trade0120Presenter(this);
        mTrade0121Presenter = new Trade0121Presenter(this);
        // Decoding answers through initConfigFinished; the list view is built only then.
        keyValuePresenter.decodeConfig("titles_修改客户资料");
    }

    private void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is missing.
            tradeType = bundle.getInt("trade_type");
        }
    }

    @Override
    public void initConfigFinished(List<TradeListBean> tradeListBean,
                                   String title) {
        // The config rows replace the empty list made in initData; a null or empty result leaves
        // the ListView without an adapter.
        mListBean = tradeListBean;
        initListView();
    }

    private void initListView() {
        listAdapter = new Adapter<TradeListBean>(mContext,
                R.layout.ql_item_rzrq_security) {
            @Override
            protected void convert(AdapterHelper helper, TradeListBean item) {
                helper.setText(R.id.tv_name, item.listName);
                final EditText editText = (EditText) helper
                        .getView(R.id.et_data);
                // 给EditText加上tag，保证数据的对应关系
                editText.setTag(item);
                // Rows whose listFunc is 257 or 176 cannot take focus by touch, so the user cannot
                // tap into them to edit the value loaded from 0120.
                if (item.listFunc.equals(String.valueOf(257))
                        || item.listFunc.equals(String.valueOf(176))) {
                    editText.setFocusableInTouchMode(false);
                } else {
                    editText.setFocusableInTouchMode(true);
                }
                // The watcher reads the row from the tag when text changes rather than capturing
                // item, so a recycled EditText writes into the row it currently shows. Because it
                // is attached before the setText below, the text set there is copied back into
                // item.value too: a loaded value containing "---" is shown and stored as empty.
                editText.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        // 这里主要考虑到滑动是会导致listView中数据的顺序乱了，所以为了保证输入的准确性，这里不做刷新UI处理
                        TradeListBean bean = (TradeListBean) editText.getTag();
                        bean.value = s.toString();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                });
                if (!TextUtils.isEmpty(item.value)) {
                    helper.setText(R.id.et_data,
                            item.value.contains("---") ? "" : item.value);
                } else {
                    helper.setText(R.id.et_data, "");
                }
            }
        };
        // The adapter is attached only when rows exist; showTrade0120Info checks the same
        // condition before calling replaceAll on it.
        if (mListBean != null && mListBean.size() > 0) {
            listAdapter.addAll(mListBean);
            mListView.setAdapter(listAdapter);
        }
    }

    @Override
    public void showTrade0120Info(MDBFNew mdbfNew) {
        mdbfNew.GotoFirst();
        if (mListBean != null && mListBean.size() > 0) {
            try {
                // Each row's listFunc is parsed as the field id to read. Fields 150 and 161 go to
                // accountName and idNumber instead of the row, so those rows keep what the user
                // typed. A non-numeric listFunc throws, stops the loop at that row and is only
                // logged; rows filled before it are still shown by replaceAll.
                for (int i = 0; i < mListBean.size(); i++) {
                    if (mListBean.get(i).listFunc.equals(String
                            .valueOf(150))) {
                        // 获取姓名
                        accountName = mdbfNew
                                .GetFieldValueString(Integer
                                        .parseInt(mListBean.get(i).listFunc));
                    } else if (mListBean.get(i).listFunc.equals(String
                            .valueOf(161))) {
                        idNumber = mdbfNew
                                .GetFieldValueString(Integer
                                        .parseInt(mListBean.get(i).listFunc));
                    } else {
                        mListBean.get(i).value = mdbfNew
                                .GetFieldValueString(Integer
                                        .parseInt(mListBean.get(i).listFunc));
                    }
                }
            } catch (Exception e) {
                L.e(TAG, "showTrade0120Info:mListBean:");
            }
            listAdapter.replaceAll(mListBean);
        }
    }

    @OnClick(R.id.btn_query0120)
    public void query0120() {
        mTrade0120Presenter.request_0120(tradeType);
    }

    @OnClick(R.id.btn_change_data)
    public void doCommitCheck() {
        // Stops at the first name or ID row whose typed value differs from the 0120 value, shows a
        // tip and sends nothing; e.g. an ID typed with one wrong digit aborts the submit. Rows
        // with other field ids are not checked, and with no rows nothing happens.
        if (mListBean != null && mListBean.size() > 0) {
            for (int i = 0; i < mListBean.size(); i++) {
                if (mListBean.get(i).listFunc.equals(String
                        .valueOf(150))) {
                    if (mListBean.get(i).value.equals(accountName)) {
                        continue;
                    } else {
                        showTipDialog("请输入正确的账户姓名");
                        return;
                    }
                }
                if (mListBean
                        .get(i)
                        .listFunc
                        .equals(String.valueOf(161))) {
                    if (mListBean.get(i).value.equals(idNumber)) {
                        continue;
                    } else {
                        showTipDialog("请输入正确的身份证号");
                        return;
                    }
                }
            }
            doOrderCommit();
        }
    }

    private void doOrderCommit() {
        // The whole row list, including the name and ID rows just checked, is handed to the 0121
        // presenter.
        mTrade0121Presenter.request_0121(tradeType, mListBean);
    }

    @Override
    public void showTrade0121Info(OrderAnserBean bean) {
        // After a successful change the form is queried again, so the rows show the values the
        // server now returns.
        showTipDialog("修改成功");
        mTrade0120Presenter.request_0120(tradeType);
    }

    @Override
    public void showError(String msg) {
        // Presenter errors use the same tip dialog as the validation messages.
        showTipDialog(msg);
    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }
}
