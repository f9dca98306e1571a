/*
 * Asks the user to confirm an IPO subscription, showing the broker and account, type, stock code
 * and name, amount, fee, currency and any number of extra title/value rows. The views are looked
 * up in onCreate, which Dialog runs on the first show or create. Every setter therefore needs to
 * be called after that point, or it writes to null fields. Both buttons dismiss the dialog and
 * then notify the IClickCallBack registered through setonClick.
 */
package com.obnonia.wealth.tradenew.ipo.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.tradenew.common.utils.DigitFormatUtil;
import com.obnonia.wealth.tradenew.ipo.bean.IPOConfirmBean;

import java.util.List;

public class IPOConfirDialog extends Dialog {

    private Context mContext;
    private TextView tvTitle;
    private TextView tvQs;
    private TextView tvAccount;
    private TextView tvType;
    private TextView tvStockCode;
    private TextView tvStockName;
    private TextView tvAmount;
    private LinearLayout llMore;
    private TextView tvServeceFee;
    private TextView tvMoneyType;
    private Button btnYes;
    private Button btnNo;
    private IClickCallBack icallBack = null;

    public IPOConfirDialog(Context context) {
        super(context);
        // The title feature is requested in the constructor, before onCreate sets the content
        // view, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ql_ipo_confirm_dialog);
        // Tapping outside does not close the dialog, so it normally ends through one of the two
        // buttons.
        setCanceledOnTouchOutside(false);
        tvTitle = (TextView) findViewById(R.id.tv_toast_title);
        tvQs = (TextView) findViewById(R.id.tv_qs);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvStockCode = (TextView) findViewById(R.id.tv_stockcode);
        tvStockName = (TextView) findViewById(R.id.tv_stockname);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        llMore = (LinearLayout) findViewById(R.id.ll_more);
        tvServeceFee = (TextView) findViewById(R.id.tv_servece_fee);
        tvMoneyType = (TextView) findViewById(R.id.tv_money_type);
        btnYes = (Button) findViewById(R.id.btn_toast_ok);
        btnNo = (Button) findViewById(R.id.btn_toast_no);

        btnYes.setHeight(5);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, and with no callback
                // registered the button simply closes it.
                dismiss();
                if (icallBack != null) {
                    icallBack.onClickOk();
                }
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
                if (icallBack != null) {
                    icallBack.onClickCancel();
                }
            }
        });
    }

    /**
     * Clearing first makes repeated calls replace the extra rows rather than append to them. A
     * null list leaves the container empty, and each bean gets its own IPOConfirmView.
     */
    public void setRelatedViews(List<IPOConfirmBean> realtedValues) {
        llMore.removeAllViews();
        if (realtedValues != null) {
            for (IPOConfirmBean bean : realtedValues) {
                IPOConfirmView confirmView = new IPOConfirmView(mContext);
                confirmView.setValue(bean);
                llMore.addView(confirmView);
            }
        }
    }

    public void setQsNameAndAccount(String qs, String account) {
        tvQs.setText(qs);
        tvAccount.setText(account);
    }

    public void setIPOType(String type) {
        tvType.setText(type);
    }

    public void setStock(String stockCode, String stockName, String amount) {
        tvStockCode.setText(stockCode);
        tvStockName.setText(stockName);
        // The amount is shown after passing through DigitFormatUtil.getQianfeiwei rather than as
        // the raw string.
        tvAmount.setText(DigitFormatUtil.getQianfeiwei(amount, false));
    }

    public void setServeceFeeAndMoneyType(String serveceFee, String moneyType) {
        // A null or empty fee is shown as "--".
        tvServeceFee.setText(TextUtils.isEmpty(serveceFee) ? "--" : serveceFee);
        tvMoneyType.setText(moneyType);
    }


    /**
     * Replaces any earlier callback, and the buttons read it at click time, so it may be set after
     * the dialog is shown.
     */
    public void setonClick(IClickCallBack iBack) {
        this.icallBack = iBack;
    }


}
