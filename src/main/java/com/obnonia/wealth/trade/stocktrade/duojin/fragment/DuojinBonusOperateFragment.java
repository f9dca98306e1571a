/*
 * Screen for changing a fund's dividend (bonus) method. Typing a full six-character product code,
 * or picking a row in the child StockListFragment, which arrives as a ListItemClickItem event,
 * sends a 602f query whose answer fills the product name and institution code. Bonus type choices
 * come from StockKeyValuePresenter's decoded config. Commit validates the code, shows a
 * confirmation dialog built from the displayed fields, and on OK sends a 6003 order. Its answer or
 * error shows a tip and clears the form. EventBus and both presenters are registered in onResume
 * and unregistered in onPause or when the fragment is hidden.
 */
package com.obnonia.wealth.trade.stocktrade.duojin.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.common.event.ListItemClickItem;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockListFragment;
import com.obnonia.wealth.trade.stocktrade.common.presenter.StockKeyValuePresenter;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockKeyValueView;
import com.obnonia.wealth.trade.stocktrade.duojin.presenter.Trade6003Presenter;
import com.obnonia.wealth.trade.stocktrade.duojin.presenter.Trade602fPresenter;
import com.obnonia.wealth.trade.stocktrade.duojin.view.ITrade6003View;
import com.obnonia.wealth.trade.stocktrade.duojin.view.ITrade602fView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基金分红方式变更
 */

public class DuojinBonusOperateFragment extends BaseFragment implements IStockKeyValueView, ITrade6003View, ITrade602fView {

    private static final String TAG = DuojinBonusOperateFragment.class.getSimpleName();
    /**
     * Used both as the exact length that triggers the 602f lookup and as the only length
     * doBonusConfirm accepts, so codes of any other length never reach the server.
     */
    private static final int MAX_CODE_LENGTH = 6;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_manager)
    TextView mTvManager;
    @BindView(R.id.tv_code_name)
    TextView mTvName;
    @BindView(R.id.tv_bonus_Type)
    TextView mTvBonusType;

    private StockKeyValuePresenter keyValuePresenter;
    private List<TradeListBean> mBonusTypeList;
    private int list_id;
    private int tradeType;
    private ProductBean mProductBean;
    /**
     * Index into mBonusTypeList set by the bonus dialog; it starts at 0 and survives doReset, so a
     * later order reuses the last choice.
     */
    private int bounsSelectPosition = 0;
    private Trade6003Presenter mTrade6003Presenter;
    private Trade602fPresenter mTrade602fPresenter;

    public static DuojinBonusOperateFragment newInstance(int tradeType, int list_id) {
        DuojinBonusOperateFragment stockBuyFragment = new DuojinBonusOperateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", tradeType);
        bundle.putInt("list_id", list_id);
        stockBuyFragment.setArguments(bundle);
        return stockBuyFragment;
    }

    @Override
    public int inflaterLayoutId() {
        return R.layout.ql_fragment_duojin_bonus_operate;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding also clears the code, name and institution, so a re-shown screen starts empty;
        // the bonus type text is not cleared.
        if (!hidden) {
            register();
        } else {
            unregister();
            doReset();
        }
    }

    /**
     * The isRegistered guard avoids registering twice, because onResume can run again after
     * onPause. EventBus must be registered for onEvent to receive list clicks.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        register();
    }

    private void unregister() {
        if (mTrade602fPresenter != null) mTrade602fPresenter.unregister();
        if (mTrade6003Presenter != null) mTrade6003Presenter.unregister();
    }

    /**
     * Dereferences both presenters without a null check, so it relies on initData having created
     * them before onResume or a re-show.
     */
    private void register() {
        mTrade602fPresenter.register();
        mTrade6003Presenter.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unregister();
    }

    /**
     * Arguments must be read before initFragment, because the child list is built with tradeType
     * and list_id. mProductBean starts as an empty bean, so an order sent before any 602f answer
     * carries that bean's default jgdm.
     */
    @Override
    protected void initData() {
        initArgumentData();
        initListener();
        initFragment();
        mProductBean = new ProductBean();
        mBonusTypeList = new ArrayList<>();
        keyValuePresenter = new StockKeyValuePresenter(this);
        mTrade602fPresenter = new Trade602fPresenter(this);
        mTrade6003Presenter = new Trade6003Presenter(this);
        // The decoded list comes back through initConfigFinished and fills the bonus type dialog.
        keyValuePresenter.decodeConfig("titles_基金分红方式");
    }

    private void initFragment() {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.rl_content, StockListFragment.newInstance(tradeType, list_id))
                .commit();
    }

    private void initArgumentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            list_id = bundle.getInt("list_id");
        }
    }

    private void initListener() {
        mEtCode.addTextChangedListener(mEtCodeChangeWatcher);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemClickItem event) {
        int visibleType = event.getTradeType();
        // Events from list screens of other trade types are ignored. Only ProductBean items are
        // used, and they are delivered on the main thread.
        if (tradeType == visibleType) {
            if (event.getClickItemBean() instanceof ProductBean) {
                ProductBean listBean = (ProductBean) event.getClickItemBean();
                if (listBean != null) {
                    // Setting the text fires mEtCodeChangeWatcher, so a six-character cpdm
                    // immediately triggers the 602f lookup; the cursor is then moved to the end.
                    mEtCode.setText(listBean.cpdm);
                    mEtCode.setSelection(mEtCode.getText().toString().length());
                }
            }
        }
    }

    @OnClick({R.id.tv_bonus_Type, R.id.btn_commit, R.id.tv_code_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bonus_Type:
                showBonusTypeDialog();
                break;
            case R.id.btn_commit:
                // The keyboard is hidden before validation so the tip or confirmation dialog is
                // not covered.
                hideSoftInput();
                doBonusConfirm();
                break;
            case R.id.tv_code_name:
                showSoftInput(mEtCode);
                break;
        }
    }

    @Override
    public void initConfigFinished(List<TradeListBean> listBeanList, String tradeRight) {
        // Replaces the empty list created in initData; the title argument is not used here.
        mBonusTypeList = listBeanList;
    }

    private void showBonusTypeDialog() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        // One sheet item is built per config entry using listName, so the dialog index "which"
        // lines up with mBonusTypeList. If the config has not arrived yet, the dialog has no
        // items.
        for (int i = 0; i < mBonusTypeList.size(); i++) {
            SheetItem item = new SheetItem(mBonusTypeList.get(i).listName);
            sheetItemList.add(item);
        }
        dialog.builder()
                .setTitle("分红方式")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTvBonusType.setText(item.name);
                        bounsSelectPosition = which;
                    }
                });
        dialog.show();
    }

    /**
     * 多金宝查询回来的结果
     *
     * @param productBean 产品信息
     */
    @Override
    public void show602fData(ProductBean productBean) {
        // No null check on productBean or cpmc. Names longer than eight characters get the smaller
        // S_Font, for example nine characters, while eight or fewer use M_Font.
        mProductBean = productBean;
        mTvName.setText(productBean.cpmc);
        if (productBean.cpmc.length() > 8) {
            mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.S_Font));
        } else {
            mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.M_Font));
        }
        mTvManager.setText(productBean.jgdm);
    }

    private void doBonusConfirm() {
        // For example, "12345" fails the length check. showTipDialog also runs doReset, so the
        // code field is cleared before it takes focus again.
        if (TextUtils.isEmpty(mEtCode.getText().toString()) || mEtCode.getText().toString().length() != MAX_CODE_LENGTH) {
            showTipDialog("产品代码");
            mEtCode.requestFocus();
        } else {
            showOrderDialog();
        }
    }


    private void showOrderDialog() {
        List<String> strings = new ArrayList<>();
        String dialogTitle = "分红方式设置";
        // The dialog lists what the views show, not mProductBean, with an empty string as a spacer
        // line before the question.
        strings.add("产品代码：" + mEtCode.getText().toString().toUpperCase());
        strings.add("产品名称：" + mTvName.getText().toString());
        strings.add("机构代码：" + mTvManager.getText().toString());
        strings.add("分红方式：" + mTvBonusType.getText().toString());
        strings.add("");
        strings.add("确认委托吗？");
        DialogUtils dialogUtils = new DialogUtils(getContext(), dialogTitle, "", strings, false);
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
        ProductBean product = new ProductBean();
        product.cpdm = mEtCode.getText().toString().toUpperCase();
        // The bounds check leaves bonusType unset when the config list is empty or shorter than
        // the stored index, rather than throwing.
        if (mBonusTypeList.size() > bounsSelectPosition)
            product.bonusType = mBonusTypeList.get(bounsSelectPosition).listFunc;
        // The institution code comes from the last 602f answer, not from the text view.
        product.jgdm = mProductBean.jgdm;
        mTrade6003Presenter.request_6003(product);
    }

    /**
     * 分红方式委托发送成功回执
     *
     * @param trade6003Bean 分红方式变更委托回执bean
     */
    @Override
    public void showTrade6003Info(OrderAnserBean trade6003Bean) {
        String content = "委托已发送";
        // The entrust number is appended only when the answer and its enrustNo are non-empty;
        // otherwise the plain sent message is shown.
        if (trade6003Bean != null && !TextUtils.isEmpty(trade6003Bean.enrustNo)) {
            content = "委托已发送，委托编号" + trade6003Bean.enrustNo;
        }
        showTipDialog(content);
        doReset();
    }

    /**
     * 委托失败回调
     *
     * @param output_str 失败信息
     */
    @Override
    public void showError(String output_str) {
        // Failures are shown as they are and the form is cleared, so the user must re-enter the
        // code.
        showTipDialog(output_str);
        doReset();
    }

    /**
     * Clearing mEtCode fires the watcher with length 0, which sends no query.
     */
    private void doReset() {
        mEtCode.setText("");
        doResetWithCode();
    }

    private void doResetWithCode() {
        mTvName.setText("");
        mTvManager.setText("");
    }

    private void showTipDialog(String s) {
        DialogShow(getContext(), "提示", s);
        // Every tip shown through here also clears the form, including the validation tip in
        // doBonusConfirm.
        doReset();
    }

    /**
     * 产品代码输入框内容变化监听
     */
    private TextWatcher mEtCodeChangeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only an exact length of six triggers the query; the code is upper-cased, so "abc123"
            // is sent as "ABC123".
            if (editable.toString().length() == MAX_CODE_LENGTH) {
                mTrade602fPresenter.request_602f(editable.toString().toUpperCase());
                // Clears the name and institution left from any earlier product.
                doResetWithCode();
            }
        }
    };
}
