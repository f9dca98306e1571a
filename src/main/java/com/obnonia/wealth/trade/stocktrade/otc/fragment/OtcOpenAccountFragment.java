/*
 * Drives an OTC account-opening form: it loads issuing institutions, product accounts and the
 * user's risk profile, lets the user pick an institution, checks the choice, shows the agreements,
 * and then sends the 6000 application. Each time the fragment becomes visible it registers
 * EventBus and the four trade presenters and fires the 6033, 6027 and 0123 requests, whose
 * callbacks fill mProductBean and mProductRiskBean. The commit button passes those beans and the
 * selected index to OtcOpenAccountPresenter; turnFxcpPage and showDialog are the prompts that may
 * follow, and OK in showDialog opens EectronicContractActivity. A WebviewFinshedEvent with a
 * matching trade type then sends request_6000 for the chosen institution. The selection index must
 * stay in step with mSupplierList and mfxjgNameList, which show6033Data fills together.
 */
package com.obnonia.wealth.trade.stocktrade.otc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.R2;
import com.obnonia.wealth.base.BaseFragment;
import com.obnonia.wealth.hq.bean.SheetItem;
import com.obnonia.wealth.hq.widget.SingleChoiceIosDialog;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.utils.DialogUtils;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.trade.stocktrade.common.activity.EectronicContractActivity;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductRiskBean;
import com.obnonia.wealth.trade.stocktrade.common.event.PageJumpEvent;
import com.obnonia.wealth.trade.stocktrade.common.event.WebviewFinshedEvent;
import com.obnonia.wealth.trade.stocktrade.common.presenter.Trade0123Presenter;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0123View;
import com.obnonia.wealth.trade.stocktrade.otc.presenter.OtcOpenAccountPresenter;
import com.obnonia.wealth.trade.stocktrade.otc.presenter.Trade6000Presenter;
import com.obnonia.wealth.trade.stocktrade.otc.presenter.Trade6027Presenter;
import com.obnonia.wealth.trade.stocktrade.otc.presenter.Trade6033Presenter;
import com.obnonia.wealth.trade.stocktrade.otc.view.IOpenAccountView;
import com.obnonia.wealth.trade.stocktrade.otc.view.ITrade6000View;
import com.obnonia.wealth.trade.stocktrade.otc.view.ITrade6027View;
import com.obnonia.wealth.trade.stocktrade.otc.view.ITrade6033View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtcOpenAccountFragment extends BaseFragment implements
        ITrade6033View, ITrade6027View, ITrade0123View, IOpenAccountView, ITrade6000View {


    @BindView(R2.id.tv_fxjg)
    TextView mTvFxjg;
    /**
     * Shows the chosen institution name; tapping it opens the picker.
     */
    @BindView(R.id.tv_fxjg_name)
    TextView mTvFxjgName;

    /**
     * Read from the "tradeType" argument. It filters WebviewFinshedEvent and is passed on to the
     * 0123 request, the contract page and PageJumpEvent.
     */
    private int tradeType;
    private ProductRiskBean mProductRiskBean;
    private ProductBean mProductBean;
    /**
     * Index into both mSupplierList and mfxjgNameList. It defaults to 0, is set by the picker, and
     * is reset to 0 when new 6033 names arrive.
     */
    private int selection;
    private OtcOpenAccountPresenter mOpenAccountPresenter;
    private Trade6033Presenter mTrade6033Presenter;
    private Trade6027Presenter mTrade6027Presenter;
    private Trade0123Presenter mTrade0123Presenter;
    private Trade6000Presenter mTrade6000Presenter;

    public static OtcOpenAccountFragment newInstance(int trade_type,int list_id) {
        OtcOpenAccountFragment fragment = new OtcOpenAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tradeType", trade_type);
        bundle.putInt("list_id", list_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int inflaterLayoutId() {
        return R.layout.ql_fragment_otc_kh;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs for a hidden fragment, so only the visible one registers and
        // requests. The isRegistered check avoids a second EventBus registration, which EventBus
        // rejects with an exception.
        if(!isHidden()){
            if(!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);

            register();
            // The data is re-requested on every show, so lists and risk level are refreshed each
            // time.
            mTrade6033Presenter.request_6033();
            mTrade6027Presenter.request_6027();
            mTrade0123Presenter.request_0123(tradeType);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if(!isHidden()){
            if(!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            register();
            mTrade6033Presenter.request_6033();
            mTrade6027Presenter.request_6027();
            mTrade0123Presenter.request_0123(tradeType);
        }else{
            // Hiding stops the presenters, but EventBus stays registered until onDetach, so a
            // WebviewFinshedEvent is still received while hidden.
            unregister();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregister();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * The null checks let this run before initData has created the presenters.
     */
    private void unregister(){
        if(mTrade6033Presenter!=null)
            mTrade6033Presenter.unregister();
        if(mTrade6027Presenter!=null)
            mTrade6027Presenter.unregister();
        if(mTrade0123Presenter!=null)
            mTrade0123Presenter.unregister();
        if(mTrade6000Presenter!=null)
            mTrade6000Presenter.unregister();
    }

    /**
     * There are no null checks here, so initData must already have run. mOpenAccountPresenter is
     * not registered here.
     */
    private void register(){

        mTrade6033Presenter.register();
        mTrade6027Presenter.register();
        mTrade0123Presenter.register();
        mTrade6000Presenter.register();
    }

    @Override
    protected void initData() {
        getBundleData();
        // Callbacks refill this bean's lists in place rather than replacing the bean.
        mProductBean = new ProductBean();
        mProductRiskBean = new ProductRiskBean();
        mOpenAccountPresenter = new OtcOpenAccountPresenter(this);
        mTrade6033Presenter = new Trade6033Presenter(this);
        mTrade6027Presenter = new Trade6027Presenter(this);
        mTrade0123Presenter = new Trade0123Presenter(this);
        mTrade6000Presenter = new Trade6000Presenter(this);
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is missing, tradeType stays 0.
            tradeType = bundle.getInt("tradeType");
        }
    }


    @OnClick({R.id.tv_fxjg_name, R.id.btn_commit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_fxjg_name) {
            showFxjgDialog();
        } else if (id == R.id.btn_commit) {
            doOpenAccountCommit();
        }
    }

    private void showFxjgDialog() {
        SingleChoiceIosDialog dialog = new SingleChoiceIosDialog(getContext());

        List<SheetItem> sheetItemList = new ArrayList<>();
        // The picker's item order matches mfxjgNameList, so `which` is also a valid index into
        // mSupplierList. An empty list gives a picker with no items.
        for (String name : mProductBean.mfxjgNameList) {
            SheetItem item = new SheetItem(name);
            sheetItemList.add(item);
        }

        dialog.builder()
                .setTitle("发行机构")
                .setSheetItems(sheetItemList, new SingleChoiceIosDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which, SheetItem item) {
                        mTvFxjgName.setText(item.name);
                        selection = which;
                    }
                });
        dialog.show();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebviewFinshedEvent mWebviewFinshedEvent){
        int trade_type = mWebviewFinshedEvent.getTradeType();
        // The size check guards a stale index. For example, with an empty supplier list and
        // selection 0, no 6000 request is sent.
        if (tradeType == trade_type){
            if(mProductBean.mSupplierList.size()>selection){
                // Only the institution code is set on the bean sent with 6000.
                ProductBean bean = new ProductBean();
                bean.fxjgCode = mProductBean.mSupplierList.get(selection).mFxjgCode;
                mTrade6000Presenter.request_6000(bean);
            }
        }
    }

    private void doOpenAccountCommit() {
        mOpenAccountPresenter.doCommitCheck(mProductBean, mProductRiskBean, selection);
    }

    @Override
    public void show6033Data(ProductBean productBean) {
        // Clearing and refilling keeps both lists aligned by position with the new reply.
        mProductBean.mSupplierList.clear();
        mProductBean.mfxjgNameList.clear();
        mProductBean.mSupplierList.addAll(productBean.mSupplierList);
        mProductBean.mfxjgNameList.addAll(productBean.mfxjgNameList);
        // When the reply has no names, the old label and selection are left as they were, and the
        // size checks in onEvent and trunToWebPager stop a stale index from being used.
        if (mProductBean.mfxjgNameList.size() > 0) {
            mTvFxjgName.setText(mProductBean.mfxjgNameList.get(0));
            selection = 0;
        }
    }

    @Override
    public void show6027Data(ProductBean productBean) {
        // The product account list is replaced in place on each 6027 reply.
        mProductBean.mProdAccountList.clear();
        mProductBean.mProdAccountList.addAll(productBean.mProdAccountList);
    }

    @Override
    public void showTrade0123Info(ProductRiskBean bean) {
        // The whole risk bean is replaced, and PageJumpEvent later carries this latest one.
        mProductRiskBean = bean;
    }

    @Override
    public void show6000Data(OrderAnserBean bean) {
        String msg = "申请已提交";
        // Without a serial number, only the plain submitted message is shown.
        if(bean!=null&& !TextUtils.isEmpty(bean.readSerialNo)){
            msg = "申请已提交,流水号:"+bean.readSerialNo;
        }
        showTipDialog(msg);
    }

    @Override
    public void showError(String errorMsg) {
        showTipDialog(errorMsg);
    }

    @Override
    public void turnFxcpPage(String mType) {
        // mType is used as the message body of the prompt.
        DialogUtils dialogUtils = new DialogUtils(getContext(), "提示", mType, null, false);
        dialogUtils.show();

        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                // OK posts a PageJumpEvent with the trade type and the current risk bean.
                EventBus.getDefault().post(new PageJumpEvent(tradeType,mProductRiskBean));
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    @Override
    public void showDialog(String title, List<String> stringList) {

        DialogUtils dialogUtils = new DialogUtils(getContext(), title, "", stringList, false);
        dialogUtils.show();

        dialogUtils.setonClick(new IClickCallBack() {
            @Override
            public void onClickOk() {
                // OK opens the agreement page; its finish event later triggers the 6000 request.
                trunToWebPager();
            }

            @Override
            public void onClickCancel() {
                dialogUtils.dismiss();
            }
        });
    }

    private void trunToWebPager() {
        Bundle bundle = new Bundle();
        Intent stockIntent = new Intent(mContext, EectronicContractActivity.class);

        bundle.putInt("tradeType",tradeType);
        // If the selection is out of range, the protocol list is left out of the extras.
        if(mProductBean.mSupplierList.size()>selection)
            bundle.putString("protocalListInfo",mProductBean.mSupplierList.get(selection).mProtocalList);
        stockIntent.putExtras(bundle);
        mContext.startActivity(stockIntent);
    }

    private void showTipDialog(String s) {
        DialogShow(getContext(), "提示", s);
    }
}
