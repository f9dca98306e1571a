/*
 * Lets the user type a stock code on a custom keyboard and shows matching stocks, falling back to
 * a saved search history while the input is empty. initData wires the keyboard, the text watcher
 * and the list, and loads the history from shared preferences under "search_history". Each text
 * edit sends a request through Hq11Presenter, and its results come back in showHq11Info, which
 * replaces the list. Picking a row, or pressing confirm on the keyboard to take the first result,
 * opens the detail page, records the stock in history and closes the screen. The adapter therefore
 * alternates between two sources, mHistoryList and the latest results.
 */
package com.obnonia.wealth.hq.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.feng.skin.manager.loader.SkinManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseActivity;
import com.obnonia.wealth.common.utils.DrawableUtils;
import com.obnonia.wealth.common.utils.NetUtils;
import com.obnonia.wealth.common.utils.NoDoubleClickListener;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.presenter.Hq11Presenter;
import com.obnonia.wealth.hq.utils.KeyboardUtil;
import com.obnonia.wealth.hq.utils.PageSwitchUtils;
import com.obnonia.wealth.hq.utils.PermissionsUtils;
import com.obnonia.wealth.hq.utils.SelfCodeManager;
import com.obnonia.wealth.hq.utils.SelfCodeManager2;
import com.obnonia.wealth.hq.utils.SelfEditDialog;
import com.obnonia.wealth.hq.view.IHq11View;
import com.fendarel.RouterForJiaYin;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 输入代码，模糊搜索代码
 */
public class QLSearchCodeActivity extends BaseActivity implements IHq11View {


    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.lv_code)
    ListView mLvCode;
    @BindView(R.id.ll_no_existed_view)
    LinearLayout mNoexistedView;

    private int qsdm;
    private KeyboardUtil keyboardUtil;
    private Activity mActivity;
    private Hq11Presenter<QLSearchCodeActivity> mHq11Presenter;
    private Adapter<StockInfo> mCodeTableAdapter;
    private SelfCodeManager selfPresenter = SelfCodeManager.getInstance();
    /**
     * Copy of the latest search results. The keyboard confirm handler opens its first element, so
     * it is cleared whenever the input becomes empty; otherwise confirm would act on old results.
     */
    private List<StockInfo> mStockInfos = new ArrayList<>();
    /**
     * Opened stocks, newest first, saved as a Gson JSON array under "search_history". The same
     * entries are the list content while the input is empty.
     */
    private List<StockInfo> mHistoryList = new ArrayList<>();//搜索历史记录
    /**
     * Market ids sent with every search request. They are assigned at the end of initData, so no
     * search can use them before then.
     */
    private byte[] markets;
    private View footView;

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_activity_search_code;
    }

    @Override
    protected void initData() {
        // Footer shown under the history list. Tapping it empties the history, refreshes the list
        // (which also removes the footer) and saves the empty list.
        footView = getLayoutInflater().inflate(R.layout.ql_view_clear_search_code, null);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHistoryList.clear();
                setHistoryData();
                qlApp.spUtils.putString("search_history", new Gson().toJson(mHistoryList));//保存历史记录
            }
        });
        mActivity = this;
        mHq11Presenter = new Hq11Presenter<>(this);
        keyboardUtil = new KeyboardUtil(mActivity, mEtCode);
        keyboardUtil.hideSoftInputMethod();
        keyboardUtil.showKeyboard();
        mEtCode.setCursorVisible(true);
        mEtCode.setLongClickable(false);
        keyboardUtil.showKeyboard();
        mEtCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Re-creates the keyboard helper if the field is null, and shows the keyboard
                // either way. Returning false leaves the touch unconsumed, so the EditText still
                // handles it itself.
                if (null == keyboardUtil) {
                    keyboardUtil = new KeyboardUtil(QLSearchCodeActivity.this.mActivity, mEtCode);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();//显示键盘
                } else {
                    keyboardUtil.showKeyboard();//显示键盘
                }
                return false;
            }
        });
        keyboardUtil.setOnConfirmClickListener(new KeyboardUtil.OnConfirmClickListener() {
            @Override
            public void OnConfirmClick() {
                // Confirm acts on the top result only. If the last search found nothing, or the
                // input was cleared, mStockInfos is empty and the press does nothing.
                if (mStockInfos != null && mStockInfos.size() > 0) {
                    final StockInfo stock = mStockInfos.get(0);
                    PageSwitchUtils.jumpToStockDetail(mContext, stock);
                    addCodeToHistory(stock);
                    finish();
                }
            }
        });
        mEtCode.addTextChangedListener(mWatcher);

        // Gson returns null for a missing string, and that case falls back to an empty list. If
        // parsing throws, the assignment never happens and mHistoryList keeps its initial empty
        // list.
        try {
            mHistoryList = new Gson().fromJson(qlApp.spUtils.getString("search_history"), new TypeToken<List<StockInfo>>() {
            }.getType());
            if (mHistoryList == null) {
                mHistoryList = new ArrayList<>();
            }
        } catch (Exception e) {

        }

        // Must run after the history is loaded, because initCodeTable ends with setHistoryData,
        // which shows the history as the first list content.
        initCodeTable();//初始化搜索表

        qsdm = qlApp.getMIniFile().ReadInt("broker", "code", 0);
        // The two market arrays differ only in 16, which is included only when
        // PermissionsUtils.isHasUsPerm() returns true.
        if (PermissionsUtils.isHasUsPerm()) {
            markets = new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21};
        } else {
            markets = new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 17, 18, 19, 20, 21};
        }
    }

    private void initCodeTable() {
        // Each row shows the name and code, plus an add-to-group icon. The icon depends on whether
        // SelfCodeManager2 already holds the stock and on whether the default skin is active.
        mCodeTableAdapter = new Adapter<StockInfo>(mActivity, new int[]{R.layout.ql_item_listview_selfcode}) {

            @Override
            protected void convert(AdapterHelper helper, final StockInfo item) {
                final TextView tvZqmc = helper.getView(R.id.tv_zqmc);
                tvZqmc.setText(item.zqmc);//股票名字
                // An extra drawable is set only for market 17; for every other market all four
                // resource arguments are 0.
                DrawableUtils.setAroundDrawable(mContext, tvZqmc, 0, 0,
                        item.market == 17 ? R.mipmap.img_hs : 0, 0);
                helper.setText(R.id.tv_zqdm, item.zqdm);//股票代码
                boolean isExsit = SelfCodeManager2.getInstance().isExistInGroups(item.market, item.zqdm);
                boolean defaultSkin = SkinManager.getInstance().isDefaultSkin();
                if (isExsit) {
                    //自选股...已存在
                    helper.setImageResource(R.id.addSelf, defaultSkin ? R.mipmap.selfcode_set : R.mipmap.selfcode_set_black);
                } else {
                    helper.setImageResource(R.id.addSelf, defaultSkin ? R.mipmap.selfcode_add : R.mipmap.selfcode_add_black);
                }
                // A new listener is made on each bind, because rows are recycled and each must act
                // on the stock it currently shows.
                AddSelfListener addSelfListener = new AddSelfListener(item);
                helper.setOnClickListener(R.id.addSelf, addSelfListener);
            }
        };
        mLvCode.setAdapter(mCodeTableAdapter);
        mLvCode.setOnItemClickListener(mCodeTableItemClickListener);
        // Touching the list hides the custom keyboard. Returning false keeps scrolling and item
        // clicks working.
        mLvCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.hideKeyboard();
                return false;
            }
        });
        setHistoryData();
    }

    /**
     * 设置历史搜索记录
     */
    private void setHistoryData() {
        // The clear-history footer is attached only while the history is non-empty. Checking
        // getFooterViewsCount first avoids adding it twice, since this method runs every time the
        // input becomes empty.
        if (mHistoryList.size() > 0) {
            if (mLvCode.getFooterViewsCount() == 0) {
                mLvCode.addFooterView(footView);
            }
        } else if (mLvCode.getFooterViewsCount() > 0) {
            mLvCode.removeFooterView(footView);
        }
        // Recomputes isAddedSelf for each history entry from SelfCodeManager, rather than keeping
        // the value stored in the JSON.
        for (StockInfo info : mHistoryList) {
            info.isAddedSelf = selfPresenter.isAddedSelfCode(info.zqdm, info.market);
        }
        mCodeTableAdapter.replaceAll(mHistoryList);
    }

    private AdapterView.OnItemClickListener mCodeTableItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            RouterForJiaYin.getInstance().recordEventToNwd("event_searchEntryDetail");//搜索界面点击
            final StockInfo stock = mCodeTableAdapter.get(position);
            // finish follows the jump, so this screen leaves the back stack once the detail page
            // opens.
            PageSwitchUtils.jumpToStockDetail(mContext, stock);
            addCodeToHistory(stock);
            finish();
        }
    };

    /**
     * 查询到的自选股数据添加到历史纪录
     *
     * @param stock
     */
    private void addCodeToHistory(StockInfo stock) {
        // Duplicates match on code plus market, and an existing entry keeps its position; only a
        // new entry is put at the front and saved. Example: with history [B/2, A/1], opening B in
        // market 2 changes nothing, while opening B in market 3 gives [B/3, B/2, A/1].
        boolean isAdd = false;
        for (StockInfo info : mHistoryList) {
            if (TextUtils.equals(info.zqdm, stock.zqdm) && info.market == stock.market) {//查询到的自选股数据已在历史纪录中
                isAdd = true;
                break;
            }
        }
        if (!isAdd) {
            mHistoryList.add(0, stock);
            qlApp.spUtils.putString("search_history", new Gson().toJson(mHistoryList));//保存历史记录
        }
    }

    @Override
    public void showHq11Info(List<StockInfo> stockInfos) {
        // A response can arrive after the input was cleared. Dropping it here keeps the history
        // view, already restored by the text watcher, from being replaced by those results.
        if (TextUtils.isEmpty(mEtCode.getText().toString()))
            return;
        for (StockInfo info : stockInfos) {
            info.isAddedSelf = selfPresenter.isAddedSelfCode(info.zqdm, info.market);
        }
        // Search results never carry the clear-history footer, so it is removed before they are
        // shown.
        if (mLvCode.getFooterViewsCount() > 0) {
            mLvCode.removeFooterView(footView);
        }
        if (stockInfos.size() == 0) {//未搜索到数据
            mNoexistedView.setVisibility(View.VISIBLE);
        } else {//成功搜索到数据
            mNoexistedView.setVisibility(View.GONE);
        }
        mStockInfos.clear();
        mStockInfos.addAll(stockInfos);
        // mStockInfos and the adapter receive the same list, so keyboard confirm opens the first
        // visible row.
        mCodeTableAdapter.replaceAll(stockInfos);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration here pairs with unregister in onPause.
        mHq11Presenter.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHq11Presenter.unregister();
    }

    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty input restores the history and hides the clear button. Any other input shows
            // the button and sends the full text, with markets and 300L, as one request per edit.
            if (TextUtils.isEmpty(s.toString())) {
                mCodeTableAdapter.clear();
                mStockInfos.clear();
                setHistoryData();
                ivClear.setVisibility(View.GONE);
            } else {
                ivClear.setVisibility(View.VISIBLE);
                mHq11Presenter.request_hq_11(s.toString(), markets, 300L);
            }
        }
    };


    /**
     * Only one dialog is kept. A click on another row first dismisses a dialog that is still
     * showing.
     */
    private SelfEditDialog mSelfEditDialog = null;

    @OnClick(R.id.tv_close)
    public void onClick() {
        finish();
    }

    /**
     * 清空输入框
     */
    @OnClick(R.id.iv_clear)
    public void clearInput() {
        // setText("") fires the watcher, which restores the history and hides this button. The
        // not-found view is hidden here because the watcher does not touch it.
        mEtCode.setText("");
        mNoexistedView.setVisibility(View.GONE);
    }

    /**
     * 增加到自选
     */
    private class AddSelfListener extends NoDoubleClickListener {
        private StockInfo info;

        private AddSelfListener(StockInfo info) {
            this.info = info;
        }

        @Override
        public void onNoDoubleClick(View v) {
            // Without a network connection only a toast is shown. When the dialog finishes, the
            // whole list is redrawn so the icons chosen in convert reflect the new group
            // membership.
            if (NetUtils.isNetWorkConnected(mContext)) {
                if (mSelfEditDialog != null && mSelfEditDialog.isShowing())
                    mSelfEditDialog.dismiss();
                mSelfEditDialog = SelfEditDialog.getInstance();
                mSelfEditDialog.initData(info.market, info.zqdm);
                mSelfEditDialog.showAddSelfDialog(mContext, getWindow().getDecorView());
                mSelfEditDialog.setOnSelfOperFinishListener(new SelfEditDialog.OnSelfOperFinishListener() {
                    @Override
                    public void onFinish() {
                        mCodeTableAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                showShortText(getString(R.string.txt_no_network));
            }

        }
    }

}
