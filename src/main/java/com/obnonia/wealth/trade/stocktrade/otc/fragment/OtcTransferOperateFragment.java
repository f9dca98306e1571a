/*
 * Drives an order-entry screen for a product transfer whose behaviour is chosen by an integer
 * trade type from the arguments. Product codes come from the 6021 request. Choosing one, either
 * the first automatically or from a dialog, triggers the 602f detail and 6027 account requests.
 * Their answers, together with cash info from 0502, fill the shared mProductBean. The available
 * amount comes from held positions (602b) for types 509, 511, 513 and 515, or from a 600e query
 * for 508, 510, 512 and 514, which is re-run on every price change. Commit calls
 * OtcTransferPresenter's check, and the OK button of showDialog then sends the 6007 request.
 * Presenters stay registered only while the fragment is resumed or visible.
 */
package com.obnonia.wealth.trade.stocktrade.otc.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.R;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.trade.common.bean.MoneyInfoBean;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.presenter.Trade0502Presenter;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.common.view.ITrade0502View;
import com.obnonia.wealth.trade.common.widget.TradeAmountView;
import com.obnonia.wealth.trade.common.widget.TradeOnlyPriceView;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;
import com.obnonia.wealth.trade.stocktrade.common.fragment.StockListFragment;
import com.obnonia.wealth.trade.stocktrade.duojin.presenter.Trade602bPresenter;
import com.obnonia.wealth.trade.stocktrade.duojin.presenter.Trade602fPresenter;
import com.obnonia.wealth.trade.stocktrade.duojin.view.ITrade602bView;
import com.obnonia.wealth.trade.stocktrade.duojin.view.ITrade602fView;
import com.obnonia.wealth.trade.stocktrade.otc.presenter.OtcTransferPresenter;
import com.obnonia.wealth.trade.stocktrade.otc.presenter.Trade6007Presenter;
import com.obnonia.wealth.trade.stocktrade.otc.presenter.Trade600ePresenter;
import com.obnonia.wealth.trade.stocktrade.otc.presenter.Trade6021Presenter;
import com.obnonia.wealth.trade.stocktrade.otc.presenter.Trade6027Presenter;
import com.obnonia.wealth.trade.stocktrade.otc.view.IOtcTransferView;
import com.obnonia.wealth.trade.stocktrade.otc.view.ITrade6007View;
import com.obnonia.wealth.trade.stocktrade.otc.view.ITrade600eView;
import com.obnonia.wealth.trade.stocktrade.otc.view.ITrade6021View;
import com.obnonia.wealth.trade.stocktrade.otc.view.ITrade6027View;

import java.util.ArrayList;
import java.util.List;

public class OtcTransferOperateFragment extends BaseFragment implements ITrade6021View
        , ITrade602fView, ITrade602bView, ITrade600eView, ITrade0502View, ITrade6027View,
        IOtcTransferView, ITrade6007View {

    @BindView(R.id.ll_contact_name)
    LinearLayout mLlContactName;
    @BindView(R.id.ll_contact_phone)
    LinearLayout mLlContactPhone;
    @BindView(R.id.ll_contact_code)
    LinearLayout mLlContactCode;
    @BindView(R.id.trade_amount_view)
    TradeAmountView mAmountView;
    @BindView(R.id.trade_price_view)
    TradeOnlyPriceView mPriceView;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.et_contact_name)
    EditText mEtContactName;
    @BindView(R.id.et_contact_phone)
    EditText mEtContactPhone;
    @BindView(R.id.et_contact_code)
    EditText mEtContactCode;
    @BindView(R.id.tv_stock_code)
    TextView mTvCode;
    @BindView(R.id.tv_stock_name)
    TextView mTvCodeName;
    /**
     * tradeType selects the labels, the visible contact rows, the amount source and the optional
     * order fields; list_id is only forwarded to StockListFragment.
     */
    private int tradeType, list_id;

    private Trade6021Presenter mTrade6021Presenter;
    private Trade602fPresenter mTrade602fPresenter;
    private Trade602bPresenter mTrade602bPresenter;
    private Trade600ePresenter mTrade600ePresenter;
    private Trade0502Presenter mTrade0502Presenter;
    private Trade6027Presenter mTrade6027Presenter;
    private OtcTransferPresenter mTransPresenter;
    private Trade6007Presenter mTrade6007Presenter;

    /**
     * Codes from the latest 6021 answer, also used to fill the code picker dialog.
     */
    private List<ProductBean> mProductList;
    /**
     * Filled by several answers: 602f sets name, code, jgdm and kyfe; 0502 sets money; 6027 sets
     * productAccount; requestMaxAvaiableAmount sets bsType and entrustPrice. It is only assigned
     * in initData, so values from a previously chosen product remain until overwritten.
     */
    private ProductBean mProductBean;
    private List<ProductBean> mProductPositionList;    //持仓列表

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_otc_transfer;
    }

    /**
     * The keys written here must match the ones getBundleData reads.
     */
    public static OtcTransferOperateFragment newInstance(int type, int list_id) {
        OtcTransferOperateFragment fragment = new OtcTransferOperateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putInt("list_id", list_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without arguments both fields stay 0. That matches no case in updateView and neither type
     * group, so the screen shows only the default button text and never looks up an available
     * amount.
     */
    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tradeType = bundle.getInt("trade_type");
            list_id = bundle.getInt("list_id");
        }
    }

    /**
     * Presenters are used without null checks, so initData must have created them before the first
     * resume. Each resume re-fetches cash info and the product list, which selects the first code
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        register();
        mTrade0502Presenter.request_0502();
        mTrade6021Presenter.request_6021(tradeType);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregister();
    }

    /**
     * The null checks let this run even before initData. mTransPresenter is never registered or
     * unregistered.
     */
    private void unregister() {
        if (mTrade6021Presenter != null) {
            mTrade6021Presenter.unregister();
        }
        if (mTrade602fPresenter != null) {
            mTrade602fPresenter.unregister();
        }
        if (mTrade602bPresenter != null) {
            mTrade602bPresenter.unregister();
        }
        if (mTrade600ePresenter != null) {
            mTrade600ePresenter.unregister();
        }
        if (mTrade0502Presenter != null) {
            mTrade0502Presenter.unregister();
        }
        if (mTrade6027Presenter != null) {
            mTrade6027Presenter.unregister();
        }
        if (mTrade6007Presenter != null) {
            mTrade6007Presenter.unregister();
        }
    }

    private void register() {
        mTrade6021Presenter.register();
        mTrade602fPresenter.register();
        mTrade602bPresenter.register();
        mTrade600ePresenter.register();
        mTrade0502Presenter.register();
        mTrade6027Presenter.register();
        mTrade6007Presenter.register();
    }

    /**
     * Child fragments are told first. Becoming visible re-registers and reloads the product list
     * but, unlike onResume, does not re-fetch 0502 cash info. Being hidden clears the inputs
     * before unregistering.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        childFragmentHiddenChanged(getChildFragmentManager().getFragments(), hidden);
        if (!hidden) {
            register();
            mTrade6021Presenter.request_6021(tradeType);
        } else {
            resetData();
            unregister();
        }

    }


    /**
     * updateView, initListener and initFragment run before the presenters and beans exist, so they
     * only touch views. Positions are requested once here and only for the 509/511/513/515 group,
     * because only matchMaxSellAmount reads them.
     */
    @Override
    protected void initData() {
        getBundleData();
        updateView();
        initListener();
        initFragment();

        mProductBean = new ProductBean();
        mProductList = new ArrayList<>();
        mProductPositionList = new ArrayList<>();
        mTransPresenter = new OtcTransferPresenter(this, tradeType);
        mTrade6021Presenter = new Trade6021Presenter(this);
        mTrade602fPresenter = new Trade602fPresenter(this);
        mTrade602bPresenter = new Trade602bPresenter(this);
        mTrade600ePresenter = new Trade600ePresenter(this);
        mTrade0502Presenter = new Trade0502Presenter(this);
        mTrade6027Presenter = new Trade6027Presenter(this);
        mTrade6007Presenter = new Trade6007Presenter(this);

        if (tradeType == 509 || tradeType == 511 || tradeType == 513 || tradeType == 515)
            mTrade602bPresenter.request_602b();//持仓
    }

    /**
     * Every price edit re-queries the available amount; requestMaxAvaiableAmount does nothing for
     * types outside 508/510/512/514.
     */
    private TradeOnlyPriceView.IPriceViewWatcher mPriceWatcher = new TradeOnlyPriceView.IPriceViewWatcher() {
        @Override
        public void priceChanged() {
            requestMaxAvaiableAmount();
        }
    };

    private void initListener() {

        mPriceView.setPriceViewWatcher(mPriceWatcher);

    }

    /**
     * Using replace rather than add keeps a single StockListFragment in rl_content if this runs
     * again.
     */
    private void initFragment() {
        getChildFragmentManager().
                beginTransaction().
                replace(R.id.rl_content, StockListFragment.newInstance(tradeType, list_id)).
                commit();
    }

    /**
     * Commit only starts the presenter's check; the order itself is sent from the OK callback in
     * showDialog.
     */
    @OnClick({R.id.tv_stock_code, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_stock_code:
                showProductDialog();//产品代码选择
                break;
            case R.id.btn_commit:
                mTransPresenter.doOrderCommitCheck();
                break;
            default:
                break;
        }
    }


    /**
     * The first code is selected automatically. An empty answer leaves the current code and
     * details as they are.
     */
    @Override
    public void show6021Data(List<ProductBean> productList) {
        mProductList.clear();
        mProductList.addAll(productList);
        if (mProductList.size() > 0) {
            initProduct(mProductList.get(0).cpdm);
        }
    }

    /**
     * Only four fields are copied, so money, productAccount and bsType already on mProductBean
     * survive. The amount is set to "0" first so the previous product's value is not shown when no
     * position matches or 600e does not apply. The type-specific source then fills it.
     */
    @Override
    public void show602fData(ProductBean bean) {
        mProductBean.cpmc = bean.cpmc;
        mProductBean.cpdm = bean.cpdm;
        mProductBean.jgdm = bean.jgdm;
        mProductBean.kyfe = bean.kyfe;

        mTvCodeName.setText(bean.cpmc);
        mAmountView.setAvailableAmount("0");
        matchMaxSellAmount();
        requestMaxAvaiableAmount();

    }

    /**
     * Answers are applied only for the 508/510/512/514 group, the only group that sends this
     * request.
     */
    @Override
    public void show600eData(String amount) {
        if (tradeType == 508 || tradeType == 510 || tradeType == 512 || tradeType == 514) {
            mAmountView.setAvailableAmount(amount);
        }
    }

    /**
     * The buyAble of the first entry with moneyType "1" is kept. If none matches, money keeps its
     * earlier value.
     */
    @Override
    public void showTrade0502Info(List<MoneyInfoBean> mMoneyInfoList, MDBFNew mdbf) {
        for (MoneyInfoBean bean : mMoneyInfoList) {
            if (TextUtils.equals(bean.moneyType, "1")) {
                mProductBean.money = bean.buyAble;
                break;
            }
        }
    }

    /**
     * Positions and product details can arrive in either order. Both handlers call
     * matchMaxSellAmount, so whichever arrives last sets the amount for the code on screen.
     */
    @Override
    public void show602bData(List<ProductBean> beanList) {
        mProductPositionList.clear();
        mProductPositionList.addAll(beanList);
        matchMaxSellAmount();
    }

    /**
     * Matching uses the code text on screen, not mProductBean. Example: with "A1" shown and
     * positions A0 and A1, A1's kyfe becomes the available amount. With no match the amount keeps
     * its previous value, which is "0" right after show602fData.
     */
    private void matchMaxSellAmount() {
        if (tradeType == 509 || tradeType == 511 ||
                tradeType == 513 || tradeType == 515) {
            for (ProductBean bean : mProductPositionList) {
                if (TextUtils.equals(mTvCode.getText().toString(), bean.cpdm)) {
                    mAmountView.setAvailableAmount(bean.kyfe);
                    break;
                }
            }
        }
    }

    /**
     * bsType is derived from tradeType through TradeInfoUitls and the current price is stored on
     * the shared bean. The 600e request therefore sees the latest product details and price
     * together.
     */
    private void requestMaxAvaiableAmount() {
        if (tradeType == 508 || tradeType == 510 ||
                tradeType == 512 || tradeType == 514) {
            mProductBean.bsType = String.valueOf(TradeInfoUitls.getTradeType(tradeType));
            mProductBean.entrustPrice = mPriceView.getPrice();
            mTrade600ePresenter.request_600e(mProductBean);
        }
    }

    /**
     * Items follow the order of the last 6021 answer. Choosing one runs the same initProduct path
     * as the automatic first selection.
     */
    private void showProductDialog() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());
        List<SheetItem> sheetItemList = new ArrayList<>();
        SheetItem item;
        for (ProductBean bean : mProductList) {
            item = new SheetItem(bean.cpdm);
            sheetItemList.add(item);
        }
        dialog.builder()
                .setTitle("产品代码")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        initProduct(item.name);
                    }
                });
        dialog.show();
    }

    /**
     * OK sends the order through doOrderCommit; Cancel only closes the dialog.
     */
    @Override
    public void showDialog(String title, List<String> strings) {
        final DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", strings, false);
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

    /**
     * The order bean is rebuilt from the screen fields, so only jgdm comes from the shared
     * mProductBean; money, kyfe and productAccount are not copied into it.
     */
    private void doOrderCommit() {

        ProductBean bean = getProductBean();
        // 委托类型
        bean.bsType = String.valueOf(TradeInfoUitls.getTradeType(tradeType));
        bean.jgdm = mProductBean.jgdm;

        mTrade6007Presenter.request_6007(bean);
    }

    // 初始化产品信息
    private void initProduct(String cpdm) {
        // An empty code is ignored, so neither the display nor the 602f and 6027 requests change.
        if (!TextUtils.isEmpty(cpdm)) {
            mTvCode.setText(cpdm);
            mTrade602fPresenter.request_602f(cpdm);
            mTrade6027Presenter.request_6027(cpdm);
        }
    }

    /**
     * The button text is set to a default first, and only 508 and 509 override it. Contact name
     * and phone rows appear only for 508 and 509, and the contact code row only for 512 and 513,
     * matching what getProductBean reads.
     */
    private void updateView() {
        mBtnCommit.setText("下单");
        switch (tradeType) {
            case 508:
                mLlContactName.setVisibility(View.VISIBLE);
                mLlContactPhone.setVisibility(View.VISIBLE);

                mPriceView.setPriceHint("买入价格");
                mAmountView.setAmountHint("买入数量");
                mAmountView.setAvailableText("可买数量");
                mBtnCommit.setText("申报");
                break;
            case 509:
                mLlContactName.setVisibility(View.VISIBLE);
                mLlContactPhone.setVisibility(View.VISIBLE);

                mPriceView.setPriceHint("卖出价格");
                mAmountView.setAmountHint("卖出数量");
                mAmountView.setAvailableText("可卖数量");
                mBtnCommit.setText("申报");
                break;
            case 510:
            case 514:
                mPriceView.setPriceHint("买入价格");
                mAmountView.setAmountHint("买入数量");
                mAmountView.setAvailableText("可买数量");
                break;
            case 511:
            case 515:
                mPriceView.setPriceHint("卖出价格");
                mAmountView.setAmountHint("卖出数量");
                mAmountView.setAvailableText("可卖数量");
                break;
            case 512:
                mPriceView.setPriceHint("买入价格");
                mAmountView.setAmountHint("买入数量");
                mAmountView.setAvailableText("可买数量");
                mLlContactCode.setVisibility(View.VISIBLE);
                break;
            case 513:
                mPriceView.setPriceHint("卖出价格");
                mAmountView.setAmountHint("卖出数量");
                mAmountView.setAvailableText("可卖数量");
                mLlContactCode.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Clears only the user inputs. The product code, name and shared bean are kept, so another
     * order for the same product can be entered.
     */
    private void resetData() {

        mPriceView.resetData();
        mAmountView.resetData();
        mEtContactName.setText("");
        mEtContactPhone.setText("");
        mEtContactCode.setText("");
    }

    /**
     * A fresh bean is built on each call, so changes to it leave mProductBean untouched. Example:
     * type 512 gets promiseCode but no contact name or phone, while 510 gets none of them.
     */
    @Override
    public ProductBean getProductBean() {
        ProductBean bean = new ProductBean();
        bean.cpdm = mTvCode.getText().toString();
        bean.cpmc = mTvCodeName.getText().toString();
        bean.entrustPrice = mPriceView.getPrice();
        bean.entrustAmount = mAmountView.getAmount();
        if (tradeType == 508 || tradeType == 509) {
            bean.contactName = mEtContactName.getText().toString();
            bean.contactPhone = mEtContactPhone.getText().toString();
        }
        if (tradeType == 512 || tradeType == 513) {
            bean.promiseCode = mEtContactCode.getText().toString();
        }

        return bean;
    }

    /**
     * A null answer or an empty enrustNo still reports success, just without the number. The
     * inputs are cleared either way.
     */
    @Override
    public void show6007Data(OrderAnserBean orderAnserBean) {
        String msg = "委托已发送";
        if (orderAnserBean != null && !TextUtils.isEmpty(orderAnserBean.enrustNo)) {
            msg = "委托已发送,委托编号:" + orderAnserBean.enrustNo;
        }
        showTipDialog(msg);
        resetData();
    }

    /**
     * Unlike showError, this keeps the inputs so the user can correct them and resend.
     */
    @Override
    public void showTipError(String msg) {
        showTipDialog(msg);
    }

    @Override
    public void showError(String msg) {
        showTipDialog(msg);
        resetData();
    }

    private void showTipDialog(String msg) {
        DialogShow(getContext(), "提示", msg);
    }

    /**
     * The account is taken only when exactly one is returned. With none or several, productAccount
     * keeps any earlier value.
     */
    @Override
    public void show6027Data(ProductBean bean) {
        if (bean != null && bean.mProdAccountList != null && bean.mProdAccountList.size() == 1) {
            mProductBean.productAccount = bean.mProdAccountList.get(0).productAcc;
        }
    }
}
