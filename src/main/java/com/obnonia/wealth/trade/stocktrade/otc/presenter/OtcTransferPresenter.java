/*
 * Validates an OTC transfer order read from the view and, if every check passes, shows a
 * confirmation dialog that summarises it. The checks run top to bottom, and the first failure
 * shows a tip and stops, so the user sees one message at a time. The trade type given at
 * construction decides which extra fields are required and whether the dialog uses buy or sell
 * labels.
 */
package com.obnonia.wealth.trade.stocktrade.otc.presenter;

import android.text.TextUtils;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;
import com.obnonia.wealth.trade.stocktrade.otc.view.IOtcTransferView;

import java.util.ArrayList;
import java.util.List;

/**
 * Otc转让委托的Presenter
 */


public class OtcTransferPresenter {

    private static final String TAG = OtcTransferPresenter.class.getSimpleName();

    private QlMobileApp mobileApp;
    private IOtcTransferView mView;

    /**
     * Set once in the constructor and read by both the validation and the dialog layout.
     */
    private int tradeType;

    public OtcTransferPresenter(IOtcTransferView transferView,int tradeType) {
        this.mView = transferView;
        mobileApp = QlMobileApp.getInstance();
        this.tradeType = tradeType;
    }

    /**
     * 委托前条件检查
     */
    public void doOrderCommitCheck() {
        ProductBean product = mView.getProductBean();
        if( product == null ) {
            return ;
        }

        if( TextUtils.isEmpty(product.cpdm) ) {
            //请选择产品代码！
            mView.showTipError("请选择产品代码！");
            return ;
        }

        if( TextUtils.isEmpty(product.entrustPrice) ) {
            //请输入委托价格！
            mView.showTipError("请输入委托价格！");
            return ;
        }else {
            // Price and amount are parsed only to validate them; the dialog still shows the
            // strings as the user entered them.
            double moneyiput = 0;
            try {
                moneyiput = Double.parseDouble(product.entrustPrice);
            } catch (NumberFormatException e) {
                mView.showTipError("委托价格不正确！");
                return ;
            }
            // Only a value that parses to exactly zero is rejected here, so "0.00" fails while
            // "10.5" passes.
            if( moneyiput == 0 ) {
                mView.showTipError("委托价格为零！");
                return ;
            }
        }

        if( TextUtils.isEmpty(product.entrustAmount) ) {
            //请输入委托数量！
            mView.showTipError("请输入委托数量！");
            return ;
        } else {
            try {
                double amount = Double.parseDouble(product.entrustAmount);
                if( amount == 0 ) {
                    mView.showTipError("委托数量为零！");
                    return ;
                }
            } catch (NumberFormatException e) {
                mView.showTipError("委托数量不正确！");
                return ;
            }
        }

        // Types 508 and 509 need both a contact name and a phone number before the order can
        // continue.
        if( (tradeType == 509) ||
                (tradeType == 508)){
            if( TextUtils.isEmpty(product.contactName) ) {
                //请输入联系人姓名！
                mView.showTipError("请输入联系人姓名！");
                return ;
            }

            if( TextUtils.isEmpty(product.contactPhone) ) {
                //请输入联系人电话！
                mView.showTipError("请输入联系人电话！");
                return ;
            }
        }

        // Types 512 and 513 need the agreement number; other types skip this check.
        if( ((tradeType == 512)
                || (tradeType == 513))
                && TextUtils.isEmpty(product.promiseCode) ) {
            //请输入双方约定号！
            mView.showTipError("请输入双方约定号！");
            return ;
        }


        // Rows always begin with the fund account, product code and name, and a type in neither
        // list below gets only these plus the closing question.
        String title = TradeInfoUitls.getTradeTypeName(tradeType) ;
        List<String> rows = new ArrayList<>();
        rows.add("资金账号："+ mobileApp.stockAccountInfo.mBasicInfo.ZJZH);
        rows.add("产品代码："+ product.cpdm);
        rows.add("产品名称："+ product.cpmc);

        // Types 508, 512, 510 and 514 use buy labels; for example, 512 with price "10.5" and
        // amount "100" adds 买入价格：10.5, 买入数量：100 and then the agreement number.
        if( (tradeType == 508) ||
                (tradeType == 512) ||
                (tradeType == 510) ||
                (tradeType == 514) ){
            rows.add("买入价格："+ product.entrustPrice);
            rows.add("买入数量："+ product.entrustAmount);

            if( tradeType == 508 ) {
                rows.add("联系人姓名："+ product.contactName);
                rows.add("联系人电话："+ product.contactPhone);
            }

            if( tradeType == 512 ) {
                rows.add("双方约定号："+ product.promiseCode);
            }
        }else if((tradeType == 509) ||
                (tradeType == 513) ||
                (tradeType == 511) ||
                (tradeType == 515)){
            // Types 509, 513, 511 and 515 use sell labels; the contact rows appear only for 509
            // and the agreement row only for 513, matching the fields required above.
            rows.add("卖出价格："+ product.entrustPrice);
            rows.add("卖出数量："+ product.entrustAmount);

            if( tradeType == 509 ) {
                rows.add("联系人姓名："+ product.contactName);
                rows.add("联系人电话："+ product.contactPhone);
            }

            if( tradeType == 513 ) {
                rows.add("双方约定号："+ product.promiseCode);
            }
        }

        rows.add("");
        rows.add("确认委托吗？");
        mView.showDialog(title, rows);
    }




}
