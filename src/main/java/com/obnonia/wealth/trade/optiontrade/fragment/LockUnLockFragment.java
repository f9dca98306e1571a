/*
 * Runs an options screen that locks or unlocks holdings, listing them, looking up the maximum for
 * a chosen row and placing the order. On first visibility the 1039 query fills the list, falling
 * back to the 1011 query when it returns nothing. A row tap or a typed six-character code selects
 * a holding, the 1005 query fetches its maximum, and loadContent fills the form. Submit goes
 * through the presenter's confirm dialog to the 1006 order, and one second after the reply the
 * maximum and list are requested again. The mode flag, the selected row and the column keys are
 * shared by every step.
 */
package com.obnonia.wealth.trade.optiontrade.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseLazyFragment;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.presenter.Hq11Presenter;
import com.obnonia.wealth.hq.view.IHq11View;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.common.utils.TradeConfigManager;
import com.obnonia.wealth.trade.common.widget.OrderConfirmDialog;
import com.obnonia.wealth.trade.optiontrade.bean.LockUnLockBean;
import com.obnonia.wealth.trade.optiontrade.bean.QueryTransferNumBean;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1005Presenter;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1006Presenter;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1011Presenter;
import com.obnonia.wealth.trade.optiontrade.presenter.Option1039Presenter;
import com.obnonia.wealth.trade.optiontrade.presenter.OptionLockPresenter;
import com.obnonia.wealth.trade.optiontrade.view.IOption1005View;
import com.obnonia.wealth.trade.optiontrade.view.IOption1006View;
import com.obnonia.wealth.trade.optiontrade.view.IOption1011View;
import com.obnonia.wealth.trade.optiontrade.view.IOption1039View;
import com.obnonia.wealth.trade.optiontrade.view.IOptionLockView;
import com.obnonia.wealth.trade.optiontrade.widget.ListTopView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LockUnLockFragment extends BaseLazyFragment implements IOption1011View, IOption1039View, IOptionLockView, IOption1005View,
        IHq11View,IOption1006View {

    private final String TAG = LockUnLockFragment.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_lock)
    TextView tv_lock;
    @BindView(R.id.tv_unlock)
    TextView tv_unlock;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.list_topview)
    ListTopView mListTopView;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.tv_ksname)
    TextView tv_ksname;
    @BindView(R.id.tv_sdname)
    TextView tv_sdname;
    @BindView(R.id.tv_zqmc)
    TextView tv_zqmc;
    @BindView(R.id.tv_kssl)
    TextView tv_kssl;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.et_zqdm)
    EditText et_zqdm;
    @BindView(R.id.btn_sub_delete)
    TextView btn_sub_delete;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_sub_add)
    TextView btn_sub_add;

    /**
     * Configuration for the fallback 1011 query; its keyList and header replace the 1039 ones when
     * that query is used.
     */
    private TradeQueryConfigBean mTradeQueryConfigBean11;
    /**
     * Configuration for the first 1039 query, also used for the initial header and for the refresh
     * after each order.
     */
    private TradeQueryConfigBean mTradeQueryConfigBean39;
    private OptionLockPresenter mOptionLockPresenter;
    private Option1039Presenter mOption1039Presenter;
    private Option1011Presenter mOption1011Presenter;
    private Option1005Presenter mOption1005Presenter;
    private Option1006Presenter mOption1006Presenter;
    private Adapter<LockUnLockBean> mAdapter;
    /**
     * Response keys for the adapter's five columns, taken from the keyList of whichever query
     * filled the list last.
     */
    private List<Integer> requestKey = new ArrayList<>();
    /**
     * True in lock mode and false in unlock mode; it picks the mmlb code (43 or 44), which maximum
     * field is written and read, and the labels.
     */
    private boolean IsLocked = true;
    /**
     * The selected holding; null when none is chosen or a typed code matches no row, and the +/-
     * buttons, submit and both requests then do nothing.
     */
    private LockUnLockBean mCurInfo;
    /**
     * False while loadContent writes the code field itself, so the watcher skips that change; the
     * watcher sets it back to true after every change.
     */
    private boolean ishandinput = false;
    private Hq11Presenter<LockUnLockFragment> mHq11Presenter;

    /**
     * A tapped row becomes the selection and its maximum is requested, as for a typed code.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            requestMaxAmount(mAdapter.getItem(i));
        }
    };


    /**
     * Lets the user pick a holding by typing its code into et_zqdm instead of tapping a row.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
                if (ishandinput){
                    // Only a full six-character code is looked up. Any other length clears the
                    // name, the available amount, the quantity and the selected row.
                    if (editable.toString().length() == 6) {
                        if (mHq11Presenter == null) {
                            // Created once, on the first lookup, and registered before every
                            // lookup. showHq11Info unregisters it after every reply.
                            mHq11Presenter = new Hq11Presenter<LockUnLockFragment>(LockUnLockFragment.this);
                        }
                        mHq11Presenter.register();
                        mHq11Presenter.request_hq_11(editable.toString(), new byte[]{1, 2});
                    } else {
                        tv_zqmc.setText("");
                        tv_kssl.setText("0");
                        et_num.setText("0");
                        mCurInfo = null;
                    }
                }
            // Reset after every change, so only the single change made while the flag was false is
            // skipped.
            ishandinput = true;
        }
    };

    /**
     * Runs only once the user confirms the dialog from showSecondConfirmDialog, and sends the
     * order for the current selection.
     */
    private OrderConfirmDialog.OrderConfirmListerner ocListerner = new OrderConfirmDialog.OrderConfirmListerner() {
        @Override
        public void orderConfirm() {
            sendOrderRequest(mCurInfo);
        }
    };

    /**
     * Step for the +/- buttons and the size of one unit of quantity.
     */
    private final int LOCKUNIT = 10000;

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_lockunlock;
    }

    @Override
    public void onFirstUserVisible() {
        initData();
    }

    /**
     * Re-registers the four option presenters dropped in onUserInvisible; it needs initData to
     * have created them.
     */
    @Override
    public void onUserVisible() {
        mOption1039Presenter.register();
        mOption1005Presenter.register();
        mOption1011Presenter.register();
        mOption1006Presenter.register();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        mOption1039Presenter.unregister();
        mOption1005Presenter.unregister();
        mOption1011Presenter.unregister();
        mOption1006Presenter.unregister();
    }

    /**
     * Creates and registers the presenters, starts the first query and wires the adapter, row
     * clicks and code watcher; called once, from onFirstUserVisible.
     */
    private void initData() {
        tv_title.setText("锁定解锁");
        iv_back.setVisibility(View.VISIBLE);
        tv_lock.setSelected(IsLocked);
        tv_unlock.setSelected(!IsLocked);
        mTradeQueryConfigBean11 = TradeConfigManager.getInstance(mContext).decodeOptionField("menu_锁定2");
        mTradeQueryConfigBean39 = TradeConfigManager.getInstance(mContext).decodeOptionField("menu_锁定");
        mOptionLockPresenter = new OptionLockPresenter(this);
        mOption1039Presenter = new Option1039Presenter(this);
        mOption1005Presenter = new Option1005Presenter(this);
        mOption1011Presenter = new Option1011Presenter(this);
        mOption1006Presenter = new Option1006Presenter(this);
        mOption1006Presenter.register();
        mOption1039Presenter.register();
        mOption1005Presenter.register();
        mOption1011Presenter.register();
        // Its reply arrives in showOption1039Data, which decides whether the 1011 fallback is
        // needed.
        mOption1039Presenter.request_1039(mTradeQueryConfigBean39);
        mListTopView.initTopViews(mOptionLockPresenter.decodTopData(mTradeQueryConfigBean39), true);
        mAdapter = new Adapter<LockUnLockBean>(mContext, R.layout.ql_item_listview_lockunlock) {
            @Override
            protected void convert(AdapterHelper helper, LockUnLockBean item) {
                List<TextView> tvFiledList = new ArrayList<>();
                tvFiledList.add((TextView) helper.getView(R.id.tv_name));
                tvFiledList.add((TextView) helper.getView(R.id.tv_zqdm));
                tvFiledList.add((TextView) helper.getView(R.id.tv_lock));
                tvFiledList.add((TextView) helper.getView(R.id.tv_unlock));
                tvFiledList.add((TextView) helper.getView(R.id.tv_market));
                // i pairs each view with the key at the same index, so requestKey must hold at
                // least five keys in the order name, code, lock, unlock, market.
                int i = 0;
                for (TextView textView : tvFiledList) {
                    String value = item.reponseValues.get(requestKey.get(i));
                    // Drops any fractional part, e.g. "1200.00" is shown as "1200".
                    if (value.indexOf(".") != -1) {
                        value = value.substring(0, value.indexOf("."));
                    }
                    textView.setText(value);
                    i++;
                }
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(itemClickListener);
        et_zqdm.addTextChangedListener(mWatcher);
    }

    @OnClick({R.id.iv_back, R.id.tv_lock, R.id.tv_unlock, R.id.btn_sub_delete, R.id.btn_sub_add, R.id.btn_submit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            getActivity().finish();
        } else if (id == R.id.tv_lock) {
            changLockState(true);
        } else if (id == R.id.tv_unlock) {
            changLockState(false);
        } else if (id == R.id.btn_sub_delete) {
            // Only acts with a holding selected. Example: 25000 minus 10000 gives 15000, while
            // 5000 minus 10000 is clamped to 0.
            String inputNum = et_num.getText().toString().trim();
            if (!TextUtils.isEmpty(inputNum) && inputNum.length() > 0 && mCurInfo != null) {
                try {
                    int num = Integer.parseInt(inputNum);
                    num -= LOCKUNIT;
                    num = num <= 0 ? 0 : num;
                    String showNum = num + "";
                    et_num.setText(showNum);
                    et_num.setSelection(showNum.length());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    DialogShow(mContext, "提示", "输入数值大于最大值");
                }
            }
        } else if (id == R.id.btn_sub_add) {
            String inputNum1 = et_num.getText().toString().trim();
            if (!TextUtils.isEmpty(inputNum1) && inputNum1.length() > 0 && mCurInfo != null) {
                try {
                    int num = Integer.parseInt(inputNum1);
                    num += LOCKUNIT;
                    // Caps at the maximum for the current mode; with 35000 entered and a maximum
                    // of 40000, 45000 is cut back to 40000. A non-numeric maximum also reaches the
                    // catch.
                    num = num >= Integer.parseInt(IsLocked ? mCurInfo.lockedNum : mCurInfo.unlockNum)
                            ? Integer.parseInt(IsLocked ? mCurInfo.lockedNum : mCurInfo.unlockNum) : num;
                    String showNum = num + "";
                    et_num.setText(showNum);
                    et_num.setSelection(showNum.length());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    DialogShow(mContext, "提示", "输入数值大于最大值");
                }
            }
        } else if (id == R.id.btn_submit) {
            String wtsl = et_num.getText().toString().trim();
            // Submit rejects an empty or zero quantity and text that parseInt can't read, such as
            // a number beyond int range; with no holding selected nothing happens.
            if (TextUtils.isEmpty(wtsl)) {
                DialogShow(mContext, "提示", IsLocked ? "请输入锁定量" : "请输入解锁量");
            } else {
                try {
                    if (Integer.parseInt(wtsl) == 0) {
                        DialogShow(mContext, "提示", IsLocked ? "锁定数量不能为0" : "解锁数量不能为0");
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    DialogShow(mContext, "提示", "输入数值大于最大值");
                    return;
                }
                if (mCurInfo != null) {
                    // The quantity is stored on the bean because the confirm callback sends only
                    // mCurInfo.
                    mCurInfo.wtsl = wtsl;
                    mOptionLockPresenter.showConfirmDialog();
                }
            }
        }
    }

    /**
     * Switches mode, relabels the form and re-requests the maximum for the selected holding under
     * the new mode, since lock and unlock maxima differ.
     */
    private void changLockState(boolean isLocked) {
        IsLocked = isLocked;
        tv_lock.setSelected(isLocked);
        tv_unlock.setSelected(!isLocked);

        if (isLocked) {
            tv_ksname.setText("可锁数量");
            tv_sdname.setText("锁定数量");
            btn_submit.setText("锁定");
        } else {
            tv_ksname.setText("可解数量");
            tv_sdname.setText("解锁数量");
            btn_submit.setText("解锁");
        }
        request_1005(mCurInfo);
    }

    @Override
    public void showOption1011Data(List<LockUnLockBean> lockUnLockBeens, MDBFNew mdbf) {
        mListTopView.upDataTopViews(mOptionLockPresenter.decodTopData(mTradeQueryConfigBean11));
        requestKey.clear();
        requestKey.addAll(mTradeQueryConfigBean11.keyList);
        mOptionLockPresenter.decodListData(lockUnLockBeens);
    }

    @Override
    public void showOption1039Data(List<LockUnLockBean> lockUnLockBeens, MDBFNew mdbf) {
        // An empty 1039 result triggers the 1011 query; otherwise the 1039 keys are installed and
        // its beans decoded.
        if (lockUnLockBeens.size() == 0) {
            mOption1011Presenter.request_1011(mTradeQueryConfigBean11);
        } else {
            requestKey.clear();
            requestKey.addAll(mTradeQueryConfigBean39.keyList);
            mOptionLockPresenter.decodListData(lockUnLockBeens);
        }
    }

    @Override
    public void setListData(List<LockUnLockBean> lockUnLockBeens) {
        mAdapter.replaceAll(lockUnLockBeens);
    }

    @Override
    public void requestMaxAmount(LockUnLockBean mCurInfo) {
        this.mCurInfo = mCurInfo;
        request_1005(mCurInfo);
    }

    @Override
    public void showSecondConfirmDialog(Bundle args) {
        OrderConfirmDialog dialog = OrderConfirmDialog.getInstance(args);
        dialog.setOrderConfirmListerner(ocListerner);
        dialog.show(getFragmentManager(), "orderConfirmDialog");
    }

    @Override
    public void sendOrderRequest(LockUnLockBean mCurInfo) {
        if (mCurInfo != null) {
            QueryTransferNumBean bean = new QueryTransferNumBean();
            bean.zjzh = qlApp.optionAccountInfo.mBasicInfo.ZJZH;
            bean.tradePwd = qlApp.optionAccountInfo.mBasicInfo.PassWord;
            bean.gdzh = TextUtils.isEmpty(mCurInfo.gdzh)
                    ? qlApp.optionAccountInfo.getAccount(mCurInfo.market)
                    : mCurInfo.gdzh;
            bean.market = mCurInfo.market;
            bean.zqdm = mCurInfo.zqdm;
            bean.mmlb = IsLocked?43:44;
            bean.wtsl = mCurInfo.wtsl;
            mOption1006Presenter.request_1006(bean);
        }
    }

    @Override
    public boolean getLockState() {
        return IsLocked;
    }

    @Override
    public LockUnLockBean getCurInfo() {
        return mCurInfo;
    }

    /**
     * Same request fields as the order, without a quantity; does nothing when no holding is
     * selected.
     */
    private void request_1005(LockUnLockBean mCurInfo) {
        if (mCurInfo != null) {
            QueryTransferNumBean bean = new QueryTransferNumBean();
            bean.zjzh = qlApp.optionAccountInfo.mBasicInfo.ZJZH;
            bean.tradePwd = qlApp.optionAccountInfo.mBasicInfo.PassWord;
            bean.market = mCurInfo.market;
            bean.gdzh = TextUtils.isEmpty(mCurInfo.gdzh)
                    ? qlApp.optionAccountInfo.getAccount(mCurInfo.market)
                    : mCurInfo.gdzh;
            bean.zqdm = mCurInfo.zqdm;
            bean.mmlb = IsLocked?43:44;
            mOption1005Presenter.request_1005(bean);
        }
    }

    @Override
    public void showOption1005Data(String maxAmount, MDBFNew mdbf) {
        if (IsLocked) {
            mCurInfo.lockedNum = maxAmount;
        } else {
            mCurInfo.unlockNum = maxAmount;
        }
        loadContent();
    }

    /**
     * Fills the form from the selection and resets the quantity to 0 with focus on it. The flag is
     * cleared first because setting et_zqdm fires the watcher, which would otherwise look the code
     * up again.
     */
    private void loadContent() {
        ishandinput=false;
        et_zqdm.setText(mCurInfo.zqdm);
        et_zqdm.setSelection(mCurInfo.zqdm.length());
        tv_zqmc.setText(mCurInfo.zqmc);
        tv_kssl.setText(IsLocked ? mCurInfo.lockedNum+"" : mCurInfo.unlockNum+"");
        et_num.setText("0");
        et_num.setSelection(et_num.getText().toString().trim().length());
        et_num.setFocusable(true);
        et_num.setFocusableInTouchMode(true);
        et_num.requestFocus();
    }

    @Override
    public void showHq11Info(List<StockInfo> stockInfos) {
        boolean ishave = false;
        if (stockInfos != null && stockInfos.size() > 0) {
            StockInfo stockInfo = stockInfos.get(0);
            for (LockUnLockBean bean : mAdapter.getAll()) {
                if (TextUtils.equals(stockInfo.zqdm, bean.zqdm)) {
                    ishave = true;
                    mCurInfo = bean;
                    requestMaxAmount(mCurInfo);
                    break;
                } else {
                    ishave = false;
                }
            }
            if (!ishave) {
                tv_zqmc.setText(stockInfo.zqmc);
                tv_kssl.setText("0");
                et_num.setText("0");
                mCurInfo = null;
            }
        }
        // Runs on every reply, including an empty one, pairing with the register call made before
        // each lookup.
        mHq11Presenter.unregister();
    }

    @Override
    public void showOption1006Data(String wtbh, MDBFNew mdbf) {
        DialogShow(mContext, "提示", "委托编号为:"+wtbh);
        Observable.timer(1000,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        request_1005(mCurInfo);
                        mOption1039Presenter.request_1039(mTradeQueryConfigBean39);
                    }
                });

    }
}
