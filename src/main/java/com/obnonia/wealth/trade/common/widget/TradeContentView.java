/*
 * A one-row label and value pair: the layout is inflated straight into this horizontal
 * LinearLayout, and the initial label comes from the content_left_text attribute. Setters change
 * the label and the value, and the getter returns the value text.
 */
package com.obnonia.wealth.trade.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;

/**
 * 普通内容显示
 */
public class TradeContentView extends LinearLayout {

    private static final String TAG = TradeContentView.class.getSimpleName();

    private Context mContext;

    private String mLeftText;

    private TextView mTvText;
    private TextView mTvValue;

    public TradeContentView(Context context) {
        this(context, null);
    }

    public TradeContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initView(attrs);

    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_content, this, true);
        setOrientation(LinearLayout.HORIZONTAL);

        // With no attribute given, the string is null, so the label stays empty until
        // setContentText is called.
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.ContentView);
        mLeftText = array.getString(R.styleable.ContentView_content_left_text);

        mTvText = findViewById(R.id.tv_content_text);
        mTvValue = findViewById(R.id.tv_content_value);
        mTvText.setText(mLeftText);
    }


    public void setContentText(String contentText) {
        mTvText.setText(contentText);
    }

    public void setContentValue(String contentValue) {
        mTvValue.setText(contentValue);
    }

    public String getContentValue() {
        return mTvValue.getText().toString();
    }
}
