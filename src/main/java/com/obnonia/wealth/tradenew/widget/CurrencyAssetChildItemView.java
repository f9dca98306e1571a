package com.obnonia.wealth.tradenew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.tradenew.common.utils.DigitFormatUtil;

/**
 * One name/amount line of a currency card on the trade home (e.g. 总资产 1,234.50).
 */
public class CurrencyAssetChildItemView extends RelativeLayout {
    private TextView tvTitle;
    private TextView tvContent;

    public CurrencyAssetChildItemView(Context context) {
        this(context, null);
    }

    public CurrencyAssetChildItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.currencyasset_child_item, this, true);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
    }

    /**
     * A numeric amount is shown with thousands separators and two decimals; other text as it is.
     */
    public void setData(CurrencyAssetChildBean bean) {
        tvTitle.setText(bean.name);
        String value = bean.value;
        try {
            value = DigitFormatUtil.getQianfeiwei(bean.value, true);
        } catch (NumberFormatException e) {
            // not a number: shown unformatted
        }
        tvContent.setText(value);
    }

    public static class CurrencyAssetChildBean {
        public String name;
        public String value;

        public CurrencyAssetChildBean(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
