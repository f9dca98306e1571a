/*
 * A horizontal row that shows a fixed left label next to a clickable content text. The label comes
 * from the "left_text" XML attribute and is set once while the view is built. A tap on the content
 * text does nothing in the view itself; it is passed to the registered ISpinnerClickListener. The
 * owner can write a value into the content text with setContentText and read it back with
 * getContentText.
 */
package com.obnonia.wealth.trade.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.AttrsTool;

/**
 * 带左侧标题文字的spinner
 */

public class TradeSpinnerView extends LinearLayout implements View.OnClickListener {
    /**
     * Both constructors inflate the layout and set mContext; without attributes the left label is
     * empty.
     */
    private static final String TAG = TradeSpinnerView.class.getSimpleName();

    private Context mContext;
    private TextView mTvSp;
    private String mSpLeftText;
    private ISpinnerClickListener mListener;

    public TradeSpinnerView(Context context) {
        this(context, null);
    }

    public TradeSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_spinner, this, true);
        setOrientation(HORIZONTAL);
        // AttrsTool.getString is only reached when an AttributeSet exists; the one-argument
        // constructor passes null and skips it.
        mSpLeftText = attrs == null ? null : AttrsTool.getString(attrs, "left_text");

        // The label view is kept only in this local variable, so the label cannot be changed after
        // construction.
        TextView mTvSpText = (TextView) findViewById(R.id.tv_spinner_text);
        mTvSp = (TextView) findViewById(R.id.tv_spinner);
        // Only the content text gets this listener, so onClick only ever sees tv_spinner.
        mTvSp.setOnClickListener(this);

        mTvSpText.setText(mSpLeftText);
    }

    public void setContentText(String text) {
        mTvSp.setText(text);
    }

    public String getContentText() {
        // TextView.getText returns an empty text rather than null when nothing was set, so this
        // yields "" in that case.
        return mTvSp.getText().toString();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_spinner) {
            // With no listener registered, taps are silently dropped.
            if (mListener != null) {
                mListener.spinnerClick();
            }
        }
    }

    public void setSpinnerClickListener(ISpinnerClickListener listener) {
        mListener = listener;
    }

    public interface  ISpinnerClickListener {
        void spinnerClick();
    }
}
