package com.obnonia.wealth.tradenew.ipo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;

/**
 * One title/value row of the IPO amounts (申购总额, 融资利率 …); the rate row also shows a "more"
 * icon that opens the rate tiers.
 */
public class IPORelatedView extends LinearLayout {
    private TextView tvTitle;
    private TextView tvValue;
    private ImageView ivMore;
    private MoreClickListener moreClickListener;

    public IPORelatedView(Context context) {
        this(context, null);
    }

    public IPORelatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ql_view_ipo_related, this, true);
        tvTitle = findViewById(R.id.tv_title);
        tvValue = findViewById(R.id.tv_value);
        ivMore = findViewById(R.id.iv_more);
        ivMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.clickMore();
                }
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void updateValue(String value) {
        tvValue.setText(value);
    }

    public String getValue() {
        return tvValue.getText().toString();
    }

    public boolean isTextViewVisiable() {
        return tvValue.getVisibility() == VISIBLE;
    }

    public void setIvMoreVisiable() {
        ivMore.setVisibility(VISIBLE);
    }

    public void setMoreClickListener(MoreClickListener listener) {
        moreClickListener = listener;
    }

    public interface MoreClickListener {
        void clickMore();
    }
}
