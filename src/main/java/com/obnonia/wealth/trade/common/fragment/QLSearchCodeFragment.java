/*
 * Lets the user type a security code on an in-app keyboard, queries matching securities as the
 * text changes and returns the chosen one to the previous screen through an EventBus
 * StockChangeEvent before popping itself off the back stack. initData wires the KeyboardUtil, the
 * text watcher and the result list, then loads the code and trade type from the arguments. The
 * watcher sends each non-empty text to Hq11Presenter with a market list chosen by mTradeType, and
 * showHq11Info fills the list from the answer. The back key, a list tap or the keyboard's confirm
 * button all end in popFragment.
 */
package com.obnonia.wealth.trade.common.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.event.StockChangeEvent;
import com.obnonia.wealth.hq.presenter.Hq11Presenter;
import com.obnonia.wealth.hq.utils.KeyboardUtil;
import com.obnonia.wealth.hq.view.IHq11View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 代码查询
 */
public class QLSearchCodeFragment extends BaseFragment implements IHq11View {

    @BindView(R.id.et_code)
    EditText mEtCode;

    @BindView(R.id.tv_code_error)
    TextView mTvCodeError;

    @BindView(R.id.lv_code)
    ListView mLvCode;

    /**
     * Backs the result list; its rows are set from stockInfoList in showHq11Info, so a list
     * position is also an index into stockInfoList.
     */
    private Adapter<StockInfo> mCodeTableAdapter;

    private static final int STOCK_MAX_LENGTH = 6;

    private static final int GGT_STOCK_MAX_LENGTH = 5;

    private BaseFragment mFragment;

    /**
     * Trade type from the arguments; it stays 0 when the fragment is made by the one-argument
     * newInstance, and 0 selects the default market list in afterTextChanged.
     */
    private int mTradeType;

    private Hq11Presenter<QLSearchCodeFragment> mHq11Presenter;

    private KeyboardUtil keyboardUtil;

    /**
     * Filtered copy of the last query result; the item click listener indexes into it with the
     * clicked position.
     */
    private List<StockInfo> stockInfoList = new ArrayList<>();
    /**
     * Cleared in popFragment whenever this fragment leaves; nothing shown here sets it to true.
     */
    public boolean isShow = false;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_search_code;
    }

    /**
     * Puts the code in the arguments only when it is non-empty; with an empty code there are no
     * arguments, initBundleCode reads nothing and the trade type stays 0.
     */
    public static QLSearchCodeFragment newInstance(String code) {
        QLSearchCodeFragment fragment = new QLSearchCodeFragment();
        if (!TextUtils.isEmpty(code)) {
            Bundle bundle = new Bundle();
            bundle.putString("stockCode", code);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Always stores the trade type, so initBundleCode finds it even when the code is empty and
     * left out.
     */
    public static QLSearchCodeFragment newInstance(String code, int stockTradeType) {
        QLSearchCodeFragment fragment = new QLSearchCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tradeType", stockTradeType);
        if (!TextUtils.isEmpty(code)) {
            bundle.putString("stockCode", code);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        mFragment = this;
        mHq11Presenter = new Hq11Presenter<>(this);
        // The keyboard helper is built around the code field and the root view, so the bound views
        // and rootView must exist when initData runs.
        keyboardUtil = new KeyboardUtil(mFragment, mEtCode, rootView);
        keyboardUtil.hideSoftInputMethod();
        mEtCode.setCursorVisible(true);
        mEtCode.setLongClickable(false);
        keyboardUtil.showKeyboard();
        // Returning false lets the EditText still handle the touch, so cursor placement keeps
        // working; the helper is rebuilt here if the field was ever cleared.
        mEtCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardUtil == null) {
                    keyboardUtil = new KeyboardUtil(mFragment, mEtCode, rootView);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();
                } else {
                    keyboardUtil.showKeyboard();
                }
                return false;
            }
        });
        // Confirm sends the raw typed text with market 0 and an empty name, for when the user does
        // not pick a row from the list.
        keyboardUtil.setOnConfirmClickListener(new KeyboardUtil.OnConfirmClickListener() {
            @Override
            public void OnConfirmClick() {
                EventBus.getDefault().post(new StockChangeEvent(mEtCode.getText().toString(), (byte) 0, "", mTradeType));
                popFragment();
            }
        });
        // The watcher is added before initBundleCode, so setting the code from the arguments fires
        // a query at once. initCodeTable must run first because afterTextChanged uses the adapter,
        // and initBundleCode sets mTradeType before setText so that first query uses the right
        // market list.
        mEtCode.addTextChangedListener(mWatcher);
        initCodeTable();
        initBundleCode();
    }

    private void popFragment() {
        getFragmentManager().popBackStack();
        isShow = false;
    }

    private void initBundleCode() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTradeType = bundle.getInt("tradeType");
            String code = bundle.getString("stockCode");
            if (!TextUtils.isEmpty(code)) {
                mEtCode.setText(code);
                mEtCode.setSelection(code.length());
            }
        }
    }

    private void initCodeTable() {
        mCodeTableAdapter = new Adapter<StockInfo>(getContext(), R.layout.ql_item_listview_selfcode) {
            @Override
            protected void convert(AdapterHelper helper, StockInfo item) {
                helper.setText(R.id.tv_zqdm, item.zqdm);
                helper.setText(R.id.tv_zqmc, item.zqmc);
            }
        };
        mLvCode.setAdapter(mCodeTableAdapter);
        mLvCode.setOnItemClickListener(mCodeTableItemClickListener);
        // Touching the result list hides the keyboard; returning false leaves scrolling and item
        // clicks to the list.
        mLvCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.hideKeyboard();
                return false;
            }
        });
    }

    /**
     * 处理返回的股票信息
     *
     * @param stockInfos
     */
    @Override
    public void showHq11Info(List<StockInfo> stockInfos) {
        // A null result changes nothing. Entries whose zqlb is 1 or 7 are dropped before display;
        // e.g. a response of three entries, one with zqlb 7, shows two rows.
        if (stockInfos != null) {
            stockInfoList.clear();
            for (StockInfo stock : stockInfos) {
                if (stock.zqlb != 1 && stock.zqlb != 7) {
                    stockInfoList.add(stock);
                }
            }
            mCodeTableAdapter.replaceAll(stockInfoList);
            // The error label follows the size of the unfiltered response and is only touched
            // while the field has text, so a response whose entries are all filtered out shows an
            // empty list with the label set to gone.
            if (!TextUtils.isEmpty(mEtCode.getText().toString())) {
                if (stockInfos.size() == 0) {
                    mTvCodeError.setVisibility(View.VISIBLE);
                } else {
                    mTvCodeError.setVisibility(View.GONE);
                }
            }
        }
    }

    private AdapterView.OnItemClickListener mCodeTableItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //查询到股票就将选中的股票告诉前一个页面
            StockInfo info = stockInfoList.get(position);
            // The chosen row's code, market and name go to StockChangeEvent subscribers together
            // with the trade type this screen was opened with.
            EventBus.getDefault().post(new StockChangeEvent(info.zqdm, info.market, info.zqmc, mTradeType));
            popFragment();
        }
    };


    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         请求股票名称和股票代码
         @param s
         */
        @Override
        public void afterTextChanged(Editable s) {
            // Emptying the field clears the rows without a query; the error label keeps whatever
            // visibility it had.
            if (TextUtils.isEmpty(s.toString())) {
                mCodeTableAdapter.clear();
                return;
            }
            // The listed trade types query market 17 only; any other value, including the default
            // 0, queries markets 1, 2 and 20.
            if (mTradeType == 113
                    || mTradeType == 114
                    || mTradeType == 117
                    || mTradeType == 116
                    || mTradeType == 191
                    || mTradeType == 182
                    || mTradeType == 185
                    || mTradeType == 184) {
                byte marketTypes[] = {(byte) 17};
                mHq11Presenter.request_hq_11(s.toString(), marketTypes);
            } else {
                byte marketTypes[] = {(byte) 1, (byte) 2, (byte) 20};
                mHq11Presenter.request_hq_11(s.toString(), marketTypes);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause bracket the period the fragment is
        // resumed; the back key listener is attached again on each resume.
        mHq11Presenter.register();
        addBackKeyLisenter();
    }

    /**
     * 添加返回键监听
     */
    private void addBackKeyLisenter() {
        // The root view must be focusable in touch mode and hold focus to receive key events at
        // all.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean back = false;
                // Only the key-up of back is consumed, so the down event still returns false and
                // the fragment pops once per press.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    popFragment();
                    back = true;//告诉宿主activity,back被当前fragment消费了
                }
                return back;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        mHq11Presenter.unregister();
    }

}
