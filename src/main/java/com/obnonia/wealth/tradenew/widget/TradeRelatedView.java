/*
 * Compound view that inflates a single value TextView and fills it through
 * TradeTextUtil.setRelatedData. updateValue stores the title, the blue flag and the decimal flag.
 * This lets updateValueAndMoneyType redraw only the value, currency and extra hint later.
 */
package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.tradenew.common.utils.TradeTextUtil;

/**
 * Description :交易权限的单独控件
 */
public class TradeRelatedView extends LinearLayout {
    private Context mContext;
    private TextView tv;
    private String title;
    private boolean isBuleValue;
    private boolean isPoint;

    public TradeRelatedView(Context context) {
        this(context,null);
    }

    public TradeRelatedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TradeRelatedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_trade_related, this, true);
        tv = findViewById(R.id.tv_value);
    }

    /**
     *
     * @param value 需要显示的值 可能为：：123 ，12.3万，不确定的如果为0 则显示
     * @param isBuleVale 是否显示为蓝色
     * @param moneyType 给字符的后面增加字体
     * @param isPoint 是否显示为两位小数或者数字不确定显示两位还是4位为TRUE取2位
     */
    public void updateValue(String title, String value, boolean isBuleVale, String moneyType, boolean isPoint,String moreHint) {
        this.title = title;
        this.isBuleValue = isBuleVale;
        this.isPoint = isPoint;
        TradeTextUtil.setRelatedData(tv, title, value, isBuleVale, moneyType, isPoint,moreHint);
    }

    /**
     * 在已更新数据的基础上只更新值和币种
     */
    public void updateValueAndMoneyType(String value, String moneyType,String moreHint) {
        // Reuses the fields saved by updateValue. If updateValue has never been called, this
        // passes a null title and false for both flags.
        TradeTextUtil.setRelatedData(tv, title, value, isBuleValue, moneyType, isPoint,moreHint);
    }

    public void setTvGravityRight(){
        tv.setGravity(Gravity.RIGHT);
    }

    public String getValue() {
        // Returns the formatted text on screen, not the raw value that was passed in.
        return tv.getText().toString();
    }
}
