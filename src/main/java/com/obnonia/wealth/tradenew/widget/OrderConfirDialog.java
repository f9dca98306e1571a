/*
 * Shows a modal order confirmation built from the ql_orderconfirm_dialog layout. The constructor
 * stores the title, onCreate looks up every TextView and wires both buttons, and the public
 * setters then write account, direction, code, name, price, amount, broker, PB, currency and fee
 * text into those views. The views are only found in onCreate, so callers must show or create the
 * dialog before calling any setter. When the app's qsdm equals QSDM.JIAYIN, the broker, PB,
 * currency and fee rows are hidden and the hint toggle has no effect. Either button dismisses the
 * dialog and then reports the choice through the registered IClickCallBack.
 */
package com.obnonia.wealth.tradenew.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.trade.common.view.IClickCallBack;
import com.obnonia.wealth.tradenew.common.bean.OrderFeeBean;
import com.obnonia.wealth.tradenew.common.utils.DigitFormatUtil;
import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;
import com.obnonia.wealth.tradenew.constant.QSDM;

/**
 * 下单确认对话框
 */
public class OrderConfirDialog extends Dialog {
    private Context mContext;
    private String title;
    /**
     * Optional listener. Both buttons check it for null, so a dialog with no callback just closes.
     */
    private IClickCallBack icallBack = null;
    private Button btnYes;
    private Button btnNo;
    private TextView tvTitle;
    private TextView qsTitle;
    private TextView pbTitle;
    private TextView taxTitle;
    private TextView orderTitle;
    private TextView moneyTitle;
    private TextView tvHint;

    private TextView tv2;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tv7;
    private TextView tv8;
    private TextView tv9;
    private TextView tv10;
    private TextView tv11;
    private TextView tvQs;
    private TextView tvPb;
    private TextView tvMoneyType;

    /**
     * Shared app instance whose qsdm field decides which rows initView hides and whether
     * setHintVisiable has any effect.
     */
    private QlMobileApp mQlapp;

    public OrderConfirDialog(Context context, String title) {
        super(context);
        // Must run before onCreate sets the content view, because window features cannot be
        // requested after that.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mQlapp = QlMobileApp.getInstance();
        this.mContext = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ql_orderconfirm_dialog);
        // Touching outside does not close the dialog. Closing it with the back key calls neither
        // callback method.
        setCanceledOnTouchOutside(false);
        tvTitle = (TextView) findViewById(R.id.tv_toast_title);
        tvHint = (TextView) findViewById(R.id.tv_hint);

        qsTitle = (TextView) findViewById(R.id.qs_title);
        pbTitle = (TextView) findViewById(R.id.pb_title);
        taxTitle = (TextView) findViewById(R.id.tax_title);
        orderTitle = (TextView) findViewById(R.id.order_title);
        moneyTitle = (TextView) findViewById(R.id.monty_title);
        tvQs = (TextView) findViewById(R.id.tv_qs);
        tvPb = (TextView) findViewById(R.id.tv_pb);
        tvMoneyType = (TextView) findViewById(R.id.tv_money_type);

        tv2 = (TextView) findViewById(R.id.tv2);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        tv7 = (TextView) findViewById(R.id.tv7);
        tv8 = (TextView) findViewById(R.id.tv8);
        tv9 = (TextView) findViewById(R.id.tv9);
        tv10 = (TextView) findViewById(R.id.tv10);
        tv11 = (TextView) findViewById(R.id.tv11);

        // Runs after all the lookups above, since it hides views found there.
        initView();

        tvTitle.setText(title);
        btnYes = (Button) findViewById(R.id.btn_toast_ok);
        btnNo = (Button) findViewById(R.id.btn_toast_no);
        btnYes.setHeight(5);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, and only then does onClickOk run.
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
                if (icallBack != null)
                    icallBack.onClickCancel();
            }
        });
    }

    private void initView() {
        // Under QSDM.JIAYIN the broker, PB, currency, tax and total-fee rows are set GONE. Any
        // other qsdm leaves them as the layout defines.
        if (mQlapp.qsdm == QSDM.JIAYIN) {
            qsTitle.setVisibility(View.GONE);
            pbTitle.setVisibility(View.GONE);
            taxTitle.setVisibility(View.GONE);
            orderTitle.setVisibility(View.GONE);
            moneyTitle.setVisibility(View.GONE);
            tvQs.setVisibility(View.GONE);
            tvPb.setVisibility(View.GONE);
            tvMoneyType.setVisibility(View.GONE);

            tv10.setVisibility(View.GONE);
            tv11.setVisibility(View.GONE);
        }
    }

    public void setAccount(String atype) {
        tv2.setText(atype);
    }

    public void setTradeType(String direction) {
        // Only the exact code "nt001" gets the basic text color. Any other value, null included,
        // is drawn in blue. The label text comes from NewTradeGlobalUtil for the same code.
        if (TextUtils.equals(direction, "nt001")) {
            tv4.setTextColor(SkinManager.getInstance().getColor(
                    R.color.color_basic_text));
        } else {
            tv4.setTextColor(SkinManager.getInstance().getColor(
                    R.color.color_blue_text));
        }
        tv4.setText(NewTradeGlobalUtil.getTradeDirectionByTradeType(direction));
    }

    public void setStockCode(String name) {
        tv5.setText(name);
    }

    public void setStockName(String name) {
        tv6.setText(name);
    }

    // 竞价时价格和金额显示为"--"
    public void setPrice(boolean isJingjia, float price, float orderFee) {
        // When isJingjia is true, both price and order value show "--" and the numeric arguments
        // are ignored. Otherwise price is shown through String.valueOf, e.g. 12.5f gives "12.5",
        // and orderFee goes through getQianfeiwei with true.
        if (isJingjia) {
            tv7.setText("--");
            tv9.setText("--");
        } else {
            tv7.setText(String.valueOf(price));
            tv9.setText(DigitFormatUtil.getQianfeiwei(String.valueOf(orderFee),
                    true));
        }
    }

    public void setAmount(long price) {
        // The long becomes its decimal string, e.g. 1500 gives "1500", before getQianfeiwei is
        // called with false.
        tv8.setText(DigitFormatUtil.getQianfeiwei(String.valueOf(price), false));
    }

    /**
     * 券商信息、PB及币种
     */
    public void setQsInfoAndPbAndMoneyType(String tvQsValue,
            String tvPbValue, String tvMoneyTypeValue) {
        tvQs.setText(tvQsValue);
        // A null or empty PB value is shown as "--". The broker value is set exactly as given.
        tvPbValue = TextUtils.isEmpty(tvPbValue) ? "--" : tvPbValue;
        tvPb.setText(tvPbValue);
        tvMoneyType.setText(NewTradeGlobalUtil.getSubNameByMoneyType(tvMoneyTypeValue));
    }

    /**
     * 委托手续费和印花税
     */
    public void setOrderFee(OrderFeeBean orderFeeBean) {
        // A null bean fills both fee fields with "--". A present bean sends taxFee to tv10 and
        // tradeFee to tv11.
        if (orderFeeBean != null) {
            setTax(orderFeeBean.taxFee);
            setTotalTax(orderFeeBean.tradeFee);
        } else {
            setTax("--");
            setTotalTax("--");
        }
    }

    private void setTax(String tax) {
        // A null or empty fee becomes "--" before formatting, so getQianfeiwei also receives "--".
        tax = TextUtils.isEmpty(tax) ? "--" : tax;
        tv10.setText(DigitFormatUtil.getQianfeiwei(tax, true));
    }

    private void setTotalTax(String totalTax) {
        totalTax = TextUtils.isEmpty(totalTax) ? "--" : totalTax;
        // The total fee text always ends with "(含费用)", even when the value is "--".
        tv11.setText(DigitFormatUtil.getQianfeiwei(totalTax, true) + "(含费用)");
    }
    /**
     * 是否显示提示信息
     */
    public void setHintVisiable(boolean visiable){
        // Under QSDM.JIAYIN the call does nothing, and the hint keeps the visibility set in the
        // layout.
        if(mQlapp.qsdm != QSDM.JIAYIN) {
            tvHint.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Replaces any earlier callback. Passing null makes both buttons only close the dialog.
     */
    public void setonClick(IClickCallBack iBack) {
        icallBack = iBack;
    }
}
