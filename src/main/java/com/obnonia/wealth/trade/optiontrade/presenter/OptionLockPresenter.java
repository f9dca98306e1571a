/*
 * Turns query config and lock/unlock rows into screen data and builds the order confirmation for
 * the selected row, using the IOptionLockView as both data source and output. decodTopData builds
 * header titles, decodListData forwards the rows and asks the view once for the maximum lockable
 * amount, and showConfirmDialog either opens a second confirmation or sends the order at once. The
 * confirm setting is read once at construction, and a first-load flag carries over from one list
 * update to the next.
 */
package com.obnonia.wealth.trade.optiontrade.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.optiontrade.bean.LockUnLockBean;
import com.obnonia.wealth.trade.optiontrade.view.IOptionLockView;

import java.util.ArrayList;
import java.util.List;

public class OptionLockPresenter {

    private IOptionLockView mView;

    private String TAG = OptionLockPresenter.class.getSimpleName();

    private QlMobileApp mQlApp;

    private boolean isConfirmTip; // 下单提示设置

    /**
     * Cleared after the first non-empty list and never set back, so the max-amount request fires
     * once per presenter.
     */
    private boolean isFristLoad = true;

    public OptionLockPresenter(IOptionLockView view){
        mView = view;
        mQlApp = QlMobileApp.getInstance();
        isConfirmTip = mQlApp.spUtils.getBoolean("is_confirm_tip", true);
    }

    /**
     * 解决标头
     * @param mTradeQueryConfigBean
     */
    public List<String> decodTopData(TradeQueryConfigBean mTradeQueryConfigBean){
        List<String> topData = new ArrayList<>();
        StringBuilder mTitle = new StringBuilder();
        int i = 0;
        // Only the first item gets a slash; each later item closes a title and clears the builder,
        // so [A,B,C] yields ["A/B","C"] and a one-item list yields nothing.
        for(StockItemData item : mTradeQueryConfigBean.itemDataList){
            if(i == 0)
                mTitle.append(item.stockItem).append("/");
            else {
                mTitle.append(item.stockItem);
                topData.add(mTitle.toString());
                mTitle.delete(0, mTitle.length());
            }
            i++;

        }
        return topData;
    }

    public void decodListData(List<LockUnLockBean> lockUnLockBeens) {
        int i = 0;
        for(LockUnLockBean item : lockUnLockBeens){
            // 是否最大可锁定
            if(i == 0 && isFristLoad){
                mView.requestMaxAmount(item);
                isFristLoad = false;
            }
            i++;
        }
        // The view gets the list even when it is empty.
        mView.setListData(lockUnLockBeens);
    }

    /**
     * 显示下单确认框
     */
    public void showConfirmDialog() {

        LockUnLockBean mCurInfo = mView.getCurInfo();

        ArrayList<String> lockUnclokContent = new ArrayList<>();
        Bundle bundle = new Bundle();
        String title;
        String lockType;
        if(mView.getLockState()){
            title = "锁定";
            lockType = "操作类别:锁定";
        }else {
            title = "解锁";
            lockType = "操作类别:解锁";
        }
        bundle.putString("order_name", title);
        lockUnclokContent.add("资金账号：" + mQlApp.optionAccountInfo.mBasicInfo.ZJZH);
        lockUnclokContent.add("股东账号："
                + ( TextUtils.isEmpty(mCurInfo.gdzh) ? mQlApp.optionAccountInfo.getAccount(mCurInfo.market):mCurInfo.gdzh));
        lockUnclokContent.add("证券代码："+ mCurInfo.zqdm + " (" + mCurInfo.zqmc + ")");
        lockUnclokContent.add(lockType);
        lockUnclokContent.add("委托数量：" + mCurInfo.wtsl);
        bundle.putStringArrayList("order_content", lockUnclokContent);

        if(isConfirmTip) {// 是否需要二次确认
            mView.showSecondConfirmDialog(bundle);
        }else{
            mView.sendOrderRequest(mCurInfo);
        }
    }
}
