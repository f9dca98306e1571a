/*
 * Shows a quota-and-turnover header for one trade channel chosen by a type string, or a notice
 * panel when that channel's market is not trading. The constructors inflate the layout and cache
 * the child views in initViews, and callers then pass each new HsgtDataBean to updataInfo.
 * updataInfo picks the list entry whose Type matches the type string and fills the text views
 * through updateViewData. It then switches between the content panel and the notice panel using
 * the WorkingDay flags.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.hq.bean.jsonbean.HsgtDataBean;

/**
 * 沪深港通view
 */
public class HSGTHeaderView extends FrameLayout {

    private Context mContext;
    private TextView mTvBalance;
    private TextView mTvRealBuy;
    private TextView mTvPercent;
    private TextView mTvLimit;
    private TextView mTvBuy;
    private TextView mTvSell;
    private TextView mTvTime;
    private RelativeLayout mRlContent;
    private RelativeLayout mRlUnWork;
    private TextView mMTvUnWorkText;
    private TextView mMTvUnWorkTime;

    public HSGTHeaderView(Context context) {
        // Delegates with null attributes so both constructors share the same inflation path.
        this(context, null);
    }

    public HSGTHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        // The background color comes from the skin manager at construction; nothing in this class
        // refreshes it later.
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.qlColorMainBg));
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_header_hsgt, this, true);
        mTvBalance = (TextView) findViewById(R.id.tv_balance);
        mTvRealBuy = (TextView) findViewById(R.id.tv_real_buy);
        mTvPercent = (TextView) findViewById(R.id.tv_percent);
        mTvLimit = (TextView) findViewById(R.id.tv_limit);
        mTvBuy = (TextView) findViewById(R.id.tv_buy);
        mTvSell = (TextView) findViewById(R.id.tv_sell);
        mTvTime = (TextView) findViewById(R.id.tv_time);

        mRlContent = (RelativeLayout) findViewById(R.id.rl_content);
        mRlUnWork = (RelativeLayout) findViewById(R.id.rl_un_work);
        mMTvUnWorkText = (TextView) findViewById(R.id.tv_un_work_text);
        mMTvUnWorkTime = (TextView) findViewById(R.id.tv_un_work_time);

        View rl_diviler_1 = findViewById(R.id.rl_diviler_1);
        View rl_diviler_2 = findViewById(R.id.rl_diviler_2);

        // Dividers use the divider color under the default skin and the white text color under any
        // other skin, decided once at construction.
        rl_diviler_1.setBackgroundColor(ContextCompat.getColor(mContext, SkinManager.getInstance().isDefaultSkin() ? R.color.qlColorDivider : R.color.qlColorTextWhite));
        rl_diviler_2.setBackgroundColor(ContextCompat.getColor(mContext, SkinManager.getInstance().isDefaultSkin() ? R.color.qlColorDivider : R.color.qlColorTextWhite));
    }

    public void updataInfo(HsgtDataBean dataBean, String hsgtType) {
        // Any missing level of the response leaves the view as it was, with no panel switch.
        if (dataBean == null || dataBean.ReturnObj == null || dataBean.ReturnObj.List == null || dataBean.ReturnObj.WorkingDay == null)
            return;
        // Only the first entry whose numeric Type, as text, equals hsgtType is shown. If none
        // matches, the text views keep their old values, but the panel switch below still runs.
        for (HsgtDataBean.ReturnObjBean.ListBean bean : dataBean.ReturnObj.List) {
            if (TextUtils.equals(String.valueOf(bean.Type), hsgtType)) {
                updateViewData(bean);
                break;
            }
        }
        // Types 0 and 1 depend on WorkingSH and types 2 and 3 on WorkingHK, so any other type
        // string is never treated as non-trading.
        boolean untrading = (!dataBean.ReturnObj.WorkingDay.WorkingSH && (TextUtils.equals("0", hsgtType) || TextUtils.equals("1", hsgtType)))
                || (!dataBean.ReturnObj.WorkingDay.WorkingHK && (TextUtils.equals("2", hsgtType) || TextUtils.equals("3", hsgtType)));
        if (untrading) {
            mRlContent.setVisibility(GONE);
            mRlUnWork.setVisibility(VISIBLE);
            mMTvUnWorkText.setText(getUnWorkText(hsgtType));
            mMTvUnWorkTime.setText(dataBean.ReturnObj.WorkingDay.Date);
        } else {
            mRlContent.setVisibility(VISIBLE);
            mRlUnWork.setVisibility(GONE);
        }
    }

    private String getUnWorkText(String hsgtType) {
        // Builds the notice as a fixed prefix, the channel name for the type and a fixed suffix;
        // an unknown type yields only the prefix and suffix.
        StringBuilder builder = new StringBuilder();
        builder.append("非");
        switch (hsgtType) {
            case "0":
                builder.append("沪股通");
                break;
            case "1":
                builder.append("深股通");
                break;
            case "2":
                builder.append("港股通沪");
                break;
            case "3":
                builder.append("港股通深");
                break;
            default:
                break;
        }
        builder.append("交易日");
        return builder.toString();
    }

    private void updateViewData(HsgtDataBean.ReturnObjBean.ListBean bean) {
        if (bean != null) {
            mTvBalance.setText(NumConverter.Double2Decimal(bean.DailyRemainlines, 2, 2) + "亿");
            // Remaining share of the daily quota as a percentage: for 300 remaining of 520 the
            // call divides 30000 by 520, about 57.69.
            mTvPercent.setText(NumConverter.divide(bean.DailyRemainlines * 100.0, bean.DailyLines, 2) + "%");
            mTvLimit.setText(NumConverter.Double2Decimal(bean.DailyLines, 2, 2) + "亿");
            // Types 0 and 1 read the northbound fields; every other Type reads the southbound
            // fields.
            if (bean.Type == 0 || bean.Type == 1) {
                // Net buy is buy minus sell before formatting, so 45.3 bought and 30.1 sold gives
                // 15.2; a negative result means net selling.
                mTvRealBuy.setText(NumConverter.Double2Decimal(bean.Northbound_buy - bean.Northbound_sell, 2, 2) + "亿");
                mTvBuy.setText(NumConverter.Double2Decimal(bean.Northbound_buy, 2, 2) + "亿");
                mTvSell.setText(NumConverter.Double2Decimal(bean.Northbound_sell, 2, 2) + "亿");
                mTvTime.setText(String.valueOf(bean.Turnover_date_north));
            } else {
                mTvRealBuy.setText(NumConverter.Double2Decimal(bean.Southbound_buy - bean.Southbound_sell, 2, 2) + "亿");
                mTvBuy.setText(NumConverter.Double2Decimal(bean.Southbound_buy, 2, 2) + "亿");
                mTvSell.setText(NumConverter.Double2Decimal(bean.Southbound_sell, 2, 2) + "亿");
                mTvTime.setText(String.valueOf(bean.Turnover_date_south));
            }
        }
    }
}
