/*
 * Shows the new-share subscription list for one trade type and submits the checked rows as orders.
 * The 052f reply fills ipoInfoList, and the 051f reply caps each row's maxEntrustAmount by its
 * exchange's quota and pre-checks rows with a positive cap; either reply may arrive first. Row
 * checkboxes, the minus and plus buttons and the amount field all change the shared IPOItemBean
 * objects, after which the adapter is refreshed. Commit asks for confirmation, sends the checked
 * rows through the 0300 presenter and collects one answer per order in resultList, then shows a
 * single summary dialog once every order has answered.
 */
package com.obnonia.wealth.trade.stocktrade.ipo.fragment;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.presenter.Trade0300Presenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.KeyboardPriceUtil;
import com.obnonia.wealth.trade.common.utils.TextDifColorUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0300View;
import com.obnonia.wealth.trade.stocktrade.ipo.bean.IPOItemBean;
import com.obnonia.wealth.trade.stocktrade.ipo.presenter.Trade051fPresenter;
import com.obnonia.wealth.trade.stocktrade.ipo.presenter.Trade052fPresenter;
import com.obnonia.wealth.trade.stocktrade.ipo.view.ITrade051fView;
import com.obnonia.wealth.trade.stocktrade.ipo.view.ITrade052fView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StockIPOFragment extends BaseFragment implements ITrade052fView, ITrade051fView,ITrade0300View {

    @BindView(R.id.btn_ipo_commit)
    Button mBtnCommit;
    @BindView(R.id.iv_cancel_all)
    ImageView mIvAllCheck;
    @BindView(R.id.lisview)
    ListView mLisView;
    @BindView(R.id.tv_available_num)
    TextView mTvAmount;

    private static final String TAG = StockIPOFragment.class.getSimpleName();

    private Adapter<IPOItemBean> listAdapter;

    /**
     * Rows currently on screen; each 052f reply replaces the whole list, and every selection,
     * amount and submit step reads it.
     */
    private List<IPOItemBean> ipoInfoList;
    /**
     * Checked rows captured at submit time; the summary shows answer i of resultList against row i
     * of this list.
     */
    private List<IPOItemBean> mTradeIpoList;
    /**
     * Trade type read from the fragment arguments and passed to every request and to the price
     * keyboard; it stays 0 when no arguments were set.
     */
    private int tradeType;

    /**
     * True only when every row is checked; changeCommitButtonState recomputes it and the
     * select-all row flips it.
     */
    private boolean isAllSelect = false;
    /**
     * Last 051f quota of the current round, applied again when the 052f list arrives after it.
     */
    private String mShAmount;
    private String mSzAmount;
    /**
     * Whether a 051f reply has arrived since onResume last sent both requests.
     */
    private boolean mHasQuota = false;

    private Trade052fPresenter mTrade052fPresenter = null;
    private Trade051fPresenter mTrade051fPresenter = null;
    private Trade0300Presenter mTrade0300Presenter = null;
    /**
     * Fallback step for the minus and plus buttons when a row's unit is not numeric or is zero.
     */
    private int purchaseUnit = 100;
    /**
     * Keyboard created by the most recent touch on an amount field; commit hides it if it is
     * showing.
     */
    private KeyboardPriceUtil keyboardPriceUtil;
    /**
     * One entry per answered order, holding either the success text or the error message, in
     * arrival order; it is cleared on each submit.
     */
    private List<String> resultList;

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_ipo;
    }

    /**
     * Stores the type under the trade_type key, which initBundleData reads back.
     */
    public static StockIPOFragment newInstance(int type) {
        StockIPOFragment stockIPOFragment = new StockIPOFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        stockIPOFragment.setArguments(bundle);
        return stockIPOFragment;
    }

    @Override
    public void onResume(){
        super.onResume();
            if(!isHidden()){
                mTrade051fPresenter.register();
                mTrade052fPresenter.register();
                mTrade0300Presenter.register();
                // The 051f reply caps maxEntrustAmount on the rows in ipoInfoList. If it arrives
                // before the 052f list, the quota is kept and applied again when 052f replaces it.
                mHasQuota = false;
                mTrade052fPresenter.request_052f(tradeType);
                mTrade051fPresenter.request_051f(tradeType);
            }
    }

    @Override
    public  void  onPause(){
        super.onPause();
        if (mTrade052fPresenter != null) {
            mTrade052fPresenter.unregister();
        }

        if (mTrade051fPresenter != null) {
            mTrade051fPresenter.unregister();
        }
        if (mTrade0300Presenter != null) {
            mTrade0300Presenter.unregister();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            mTrade051fPresenter.register();
            mTrade052fPresenter.register();
            mTrade0300Presenter.register();
        }else {
            mTrade051fPresenter.unregister();
            mTrade052fPresenter.unregister();
            mTrade0300Presenter.unregister();
        }
    }

    @Override
    public void initData() {
        initBundleData();
        mTrade052fPresenter = new Trade052fPresenter(this);
        mTrade051fPresenter = new Trade051fPresenter(this);
        mTrade0300Presenter = new Trade0300Presenter(this);
        resultList=new ArrayList<>();

        ipoInfoList = new ArrayList<>();
        // Binds one row each time it is shown. Row views may be recycled, so every listener and
        // the amount field's watcher are set again on each bind.
        listAdapter = new Adapter<IPOItemBean>(getContext(), new int[]{R.layout.ql_item_ipo}) {
            @Override
            protected void convert(AdapterHelper helper, IPOItemBean item) {
                helper.setText(R.id.tv_ipo_stock_name, item.stockName);
                helper.setText(R.id.tv_ipo_stock_code, item.stockCode);
                helper.setText(R.id._tv_ipo_stock_price, item.ipoPrice);
                helper.setText(R.id.tv_ipo_avaiable_num,"可申购"+item.maxEntrustAmount+"股");
                if (item.isCheck) {
                    helper.setImageResource(R.id.iv_ipo_check, R.mipmap.mgkh_radio_check);
                } else {
                    helper.setImageResource(R.id.iv_ipo_check, R.mipmap.mgkh_radio_uncheck_unable);
                }
                // These listeners capture the position at bind time and index ipoInfoList with it,
                // so they rely on the adapter order matching that list.
                helper.setOnClickListener(R.id.iv_ipo_check, new MyClickListener(helper.getPosition()));

                helper.setOnTouchListener(R.id.et_ipo_amount, new MyTouchListener(helper.getView(R.id.et_ipo_amount)));

                final EditText editText = (EditText) helper.getView(R.id.et_ipo_amount);
                // The tag is set to the current item before any text changes, so the watcher
                // writes to whichever row this recycled field now shows.
                editText.setTag(item);
                // A recycled field still carries the watcher from its previous bind under the
                // field's own id tag. Removing it keeps one watcher per field; without this, every
                // bind would add another and the over-limit toast would repeat.
                Object oldWatcher = editText.getTag(R.id.et_ipo_amount);
                if (oldWatcher instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Empty text is ignored, so clearing the field leaves bean.amount at its
                        // old value.
                        if(!TextUtils.isEmpty(s)) {
                            IPOItemBean bean = (IPOItemBean) editText.getTag();
                            bean.amount = s.toString();
                            L.i(StockIPOFragment.TAG,"bean.amount:" +bean.amount +"bean.maxEntrustAmount:" + bean.maxEntrustAmount);
                            // Example: an amount of 1500 against a maxEntrustAmount of 1000 shows
                            // the toast but keeps 1500; the value is not clamped.
                            if(getIntByStr(bean.amount)>getIntByStr(bean.maxEntrustAmount)){
                                Toast.makeText(context,"已超出最大可委托数量",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                editText.addTextChangedListener(watcher);
                editText.setTag(R.id.et_ipo_amount, watcher);
                // Setting the text after the watcher is added fires it once: the watcher writes
                // item.amount back onto the item and shows the toast if the amount already exceeds
                // the cap.
                helper.setText(R.id.et_ipo_amount, item.amount);
                helper.setOnClickListener(R.id.tv_ipo_amount_lower, new MyClickListener(helper.getPosition(), editText));
                helper.setOnClickListener(R.id.tv_ipo_amount_plus, new MyClickListener(helper.getPosition(), editText));
            }
        };
        mLisView.setAdapter(listAdapter);

    }

    private void initBundleData(){
        Bundle arguments = getArguments();
        if (arguments != null){
            tradeType= arguments.getInt("trade_type");
        }
    }
    @Override
    public void showTrade052fInfo(List<IPOItemBean> mIpoInfoList) {
        this.ipoInfoList = mIpoInfoList;
        listAdapter.replaceAll(this.ipoInfoList);
        if (mHasQuota) {
            showTrade051fInfo(mShAmount, mSzAmount);
        }
    }

    @Override
    public void showTrade051fInfo(String shAmount, String szAmount) {
        L.i(TAG, "showTrade051fInfo:shAmount:" + shAmount + ":szAmount:" + szAmount);
        mShAmount = shAmount;
        mSzAmount = szAmount;
        mHasQuota = true;
        //可申购额度tv数据展示
        TextDifColorUtils.showIpoAmountInfo(mTvAmount, shAmount, szAmount);
        //根据交易所返回的 可申购额度更改每一只新股行的可申购数量
        for(int i = 0; i<ipoInfoList.size();i++){
            // exchangeNum 1 takes shAmount, 2 takes szAmount, and any other value keeps its own
            // maximum. Example: shAmount 5000 and a row maximum of 10000 give 5000, while a row
            // maximum of 3000 stays 3000.
            if(ipoInfoList.get(i).exchangeNum==1){
                ipoInfoList.get(i).maxEntrustAmount = String.valueOf(Math.min(Integer.parseInt(shAmount),getIntByStr(ipoInfoList.get(i).maxEntrustAmount)));
            }else if(ipoInfoList.get(i).exchangeNum==2){
                ipoInfoList.get(i).maxEntrustAmount = String.valueOf(Math.min(Integer.parseInt(szAmount),getIntByStr(ipoInfoList.get(i).maxEntrustAmount)));
            }
        }

        setDefaultState();
    }
    /**
     * Checks exactly the rows whose cap parses above zero, then lets changeCommitButtonState set
     * their amounts to the cap and redraw the button.
     */
    private void setDefaultState() {
        for (IPOItemBean iterator : ipoInfoList) {
            iterator.isCheck = getIntByStr(iterator.maxEntrustAmount)>0;
        }
        changeCommitButtonState();
        listAdapter.notifyDataSetChanged();

    }

    @OnClick({R.id.ll_check_all, R.id.btn_ipo_commit})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_check_all) {
            isAllSelect = !isAllSelect;
            changeAllItemSelect();
            setAllSelectView();
        } else if (viewId == R.id.btn_ipo_commit) {
            hideKeyboard();
            doIPOConfirm();
        }

    }

    private void hideKeyboard() {
        if (keyboardPriceUtil != null && keyboardPriceUtil.isShow()) {
            keyboardPriceUtil.hideKeyboard();
        }
    }

    private void setAllSelectView() {
        mIvAllCheck.setImageResource(isAllSelect ? R.mipmap.mgkh_radio_check : R.mipmap.mgkh_radio_uncheck_unable);
    }

    private void doIPOConfirm() {

        // The label is exactly 一键申购 only when no row is checked, so the dialog opens only when at
        // least one row is selected.
        if (!mBtnCommit.getText().toString().equals("一键申购")) {
            showConfirmDialog();
        }

    }

    private void showConfirmDialog() {
        // Three lines per checked row (code and name, price and amount, then a blank spacer),
        // followed by the closing question.
        List<String> strings = new ArrayList<>();
        for (int i=0; i<ipoInfoList.size(); i++) {
            if (ipoInfoList.get(i).isCheck) {
                strings.add("代码：" +ipoInfoList.get(i).stockCode+"\t\t\t\t名称："+ipoInfoList.get(i).stockName);
                strings.add("价格：" +ipoInfoList.get(i).ipoPrice+"\t\t\t\t\t数量："+ipoInfoList.get(i).amount);
                strings.add("");
            }
        }
        strings.add("你是否确认以上新股申购确认");
        final DialogUtils dialogUtils = new DialogUtils(getContext(), "一键新股申购确认", "", strings, false);
        dialogUtils.show();
        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                doOrderCommit();
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    private void doOrderCommit() {
        //对勾选的新股进行0300委托交易
        resultList.clear();
        mTradeIpoList = new ArrayList<>();
        for (IPOItemBean info : ipoInfoList) {
            if (info.isCheck) {
                mTradeIpoList.add(info);
            }
        }
        // Sends all checked rows in one call; answers come back through showTrade0300Info or
        // showError, each adding one entry to resultList.
        mTrade0300Presenter.request_0300(mTradeIpoList, tradeType);
    }

    /**
     * Applies isAllSelect to all rows; changeCommitButtonState then overwrites every amount, so
     * typed quantities are lost.
     */
    private void changeAllItemSelect() {

        if (isAllSelect) {
            for (IPOItemBean iterator : ipoInfoList) {
                iterator.isCheck = true;
            }
        } else {
            for (IPOItemBean iterator : ipoInfoList) {
                iterator.isCheck = false;
            }
        }
        changeCommitButtonState();
        listAdapter.notifyDataSetChanged();
    }

    @TargetApi(16)
    private void changeCommitButtonState() {
        int selectNum = 0;
        for (int i=0; i<ipoInfoList.size(); i++) {
            if (ipoInfoList.get(i).isCheck) {
                ipoInfoList.get(i).amount = ipoInfoList.get(i).maxEntrustAmount;
                selectNum++;
            } else {
                ipoInfoList.get(i).amount = "";
            }
        }

        if (selectNum > 0) {
            mBtnCommit.setText("一键申购" + selectNum + "支");
            mBtnCommit.setBackground(getResources().getDrawable(R.drawable.btn_red_full));
        } else {
            mBtnCommit.setText("一键申购");
            mBtnCommit.setBackground(getResources().getDrawable(R.drawable.btn_black_light_full));
        }
        // An empty list keeps select-all off; otherwise it is on only when every row is checked,
        // so 2 of 3 checked gives false.
        if (ipoInfoList.size() == 0 && selectNum == 0) {
            isAllSelect = false;
        } else {
            isAllSelect = selectNum == ipoInfoList.size();
        }
        setAllSelectView();
    }

    @Override
    public void showTrade0300Info(OrderAnserBean mOrderAnserBean) {
        //0300委托交易成功的返回
        resultList.add("委托成功,合约编号：" + mOrderAnserBean.enrustNo);
        showResultDialog();
    }
    @Override
    public void showError(String msg) {
        //委托交易失败的返回
        resultList.add(msg);
        showResultDialog();
    }

    private void showResultDialog() {
        //当全部状态更新的时候
        if (resultList.size() != 0 && resultList.size() == mTradeIpoList.size()) {
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < mTradeIpoList.size(); i++) {
                strings.add(mTradeIpoList.get(i).stockCode + "(" + mTradeIpoList.get(i).stockName + ")");
                strings.add(resultList.get(i));
                strings.add("");
            }

            final DialogUtils dialogUtils = new DialogUtils(getContext(), "提示", "", strings,true);
            dialogUtils.show();
            dialogUtils.setonClick(new IClickCallBack() {
                @Override
                public void onClickOk() {
                    // Acknowledging the summary unchecks every row and clears all amounts through
                    // changeAllItemSelect.
                    doAllState(false);
                }

                @Override
                public void onClickCancel() {
                    dialogUtils.dismiss();
                }
            });
        }
    }
    private void doAllState(Boolean isSelect){
        //将所有新股取消勾选，申购个数归零
        this.isAllSelect=isSelect;
        changeAllItemSelect();
    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

    /**
     * Handles a row's check icon and its minus and plus buttons; the two-argument constructor also
     * stores the row's amount field, which only minus and plus read.
     */
    private class MyClickListener implements View.OnClickListener {

        int clickPositon;
        EditText mEditText;

        public MyClickListener(int pos) {
            this.clickPositon = pos;
        }

        public MyClickListener(int pos, EditText et) {
            this.clickPositon = pos;
            this.mEditText = et;
        }

        @Override
        public void onClick(View view) {
            L.i(TAG, "clickPositon:" + clickPositon);
            int viewId = view.getId();
            if (viewId == R.id.iv_ipo_check) {
                // Toggling a row resets the amounts of all rows through changeCommitButtonState.
                ipoInfoList.get(clickPositon).isCheck = !ipoInfoList.get(clickPositon).isCheck;
                changeCommitButtonState();
            } else if (viewId == R.id.tv_ipo_amount_lower) {
                doAmountLower();
            } else if (viewId == R.id.tv_ipo_amount_plus) {
                doAmountPlus();
            }

            // The redraw rebinds each field with the new bean.amount, which also runs the
            // over-limit toast check.
            listAdapter.notifyDataSetChanged();

        }

        /**
         * Adds one unit to the field's value. A unit that Double.parseDouble rejects with
         * NumberFormatException, or one that parses to zero, falls back to purchaseUnit. Example:
         * a field of 200 with unit 100 gives 300, and an empty field gives the unit itself, 100.
         * The "#" format rounds away any decimals, and non-numeric field text leaves amount
         * unchanged.
         */
        private void doAmountPlus() {
            Double unit = 0d;
            try {
                unit = Double.parseDouble(ipoInfoList.get(clickPositon).unit);

            } catch (NumberFormatException e) {
                unit = 1D * purchaseUnit;
                L.i(TAG, "NumberFormatException : unit" + unit);
            } finally {
                if (unit == 0) {
                    unit = purchaseUnit * 1D;
                }
            }

            Double total = 0d;
            if (TextUtils.isEmpty(mEditText.getText().toString())) {
                DecimalFormat df = new DecimalFormat("#");
                ipoInfoList.get(clickPositon).amount = df.format(unit);
            } else {
                try {
                    total = Double.parseDouble(mEditText.getText().toString());
                    total += unit;
                    DecimalFormat df = new DecimalFormat("#");
                    ipoInfoList.get(clickPositon).amount = df.format(total);
                } catch (NumberFormatException e) {
                    L.i(TAG, "NumberFormatException : mEditText" + mEditText.getText().toString());
                }
            }
        }

        /**
         * Subtracts one unit, using the same unit fallback, and never goes below zero. Example
         * with unit 100: a field of 300 gives 200, a field of 50 gives 0, and an empty field gives
         * 0.
         */
        private void doAmountLower() {
            Double unit = 0d;
            try {
                unit = Double.parseDouble(ipoInfoList.get(clickPositon).unit);
            } catch (NumberFormatException e) {
                unit = 1D * purchaseUnit;
                L.i(TAG, "NumberFormatException : unit" + unit);
            } finally {
                if (unit == 0) {
                    unit = purchaseUnit * 1D;
                }
            }
            Double total = 0d;
            if (TextUtils.isEmpty(mEditText.getText().toString())) {
                ipoInfoList.get(clickPositon).amount = String.valueOf(0);
            } else {
                try {
                    total = Double.parseDouble(mEditText.getText().toString());

                    // The subtraction happens inside the test, so total already holds the reduced
                    // value in both branches.
                    if ((total -= unit) < 0) {
                        ipoInfoList.get(clickPositon).amount = String.valueOf(0);
                    } else {
                        DecimalFormat df = new DecimalFormat("#");
                        ipoInfoList.get(clickPositon).amount = df.format(total);
                    }

                } catch (NumberFormatException e) {
                    L.i(TAG, "NumberFormatException : mEditText" + mEditText.getText().toString());
                }
            }
        }
    }

    /**
     * Lenient integer read: null or empty gives 0, 300 gives 300, 300.0 falls back to float
     * parsing and gives 300, 12.9 truncates to 12, and anything unparseable gives 0.
     */
    private int getIntByStr(String str){
        int value = 0;
        if(!TextUtils.isEmpty(str)){
            try {
                value = Integer.parseInt(str);
            }catch (NumberFormatException e){
                try {
                    value =(int) Float.parseFloat(str);
                }catch (NumberFormatException e1){
                    value = 0;
                }
            }
        }
        return value;
    }

    /**
     * Opens the price keyboard for an amount field on every touch and replaces the shared
     * keyboardPriceUtil; a view that is not an EditText leaves the listener doing nothing.
     */
    private class MyTouchListener implements View.OnTouchListener {

        private EditText editText;

        public MyTouchListener(View view) {
            if(view instanceof EditText) {
                editText = (EditText)view;
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (editText != null) {
                keyboardPriceUtil = new KeyboardPriceUtil(getActivity(), editText, 1,rootView,tradeType);
                keyboardPriceUtil.hideSoftInputMethod();
                keyboardPriceUtil.showKeyboard();
                keyboardPriceUtil.setOnConfirmClickListener(new KeyboardPriceUtil.OnConfirmClickListener() {
                    @Override
                    public void OnConfirmClick() {
                        keyboardPriceUtil.hideKeyboard();
                    }
                });
            }
            // Returning false leaves the touch unconsumed, so the field still gets its normal
            // touch handling.
            return false;
        }
    }

}
