/*
 * Inflates a two-text layout into itself and shows the title and value of a single IPOConfirmBean.
 * IPOConfirDialog adds one of these for each extra confirmation row.
 */
package com.obnonia.wealth.tradenew.ipo.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.tradenew.ipo.bean.IPOConfirmBean;

public class IPOConfirmView extends LinearLayout {

    private TextView title;
    private TextView value;
    private Context mContext;

    public IPOConfirmView(Context context) {
        this(context, null);
    }

    public IPOConfirmView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IPOConfirmView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Attaching to this view makes the inflated children its own, which is what lets the
        // findViewById calls below find the two TextViews.
        LayoutInflater.from(mContext).inflate(R.layout.ql_ipo_confirm_view, this, true);
        title = (TextView) findViewById(R.id.tv_title);
        value = (TextView) findViewById(R.id.tv_value);
    }

    /**
     * Requires a non-null bean, and each call overwrites both texts.
     */
    public void setValue(IPOConfirmBean bean) {
        title.setText(bean.getTitle());
        value.setText(bean.getValue());
    }

}
