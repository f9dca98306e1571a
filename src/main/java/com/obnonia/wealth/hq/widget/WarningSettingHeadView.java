/*
 * Header that shows stock data in five TextViews, inflated from a layout and bound by ButterKnife
 * from either constructor. updateData writes zqmc and zqdm, using "--" when either is empty, and
 * hands tvNow, tvZd and tvFd to StockProcess; a null info leaves every view unchanged.
 * getLittlePositionCount reads back the text StockProcess put in tvNow to count its decimal
 * places.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.utils.StockProcess;

public class WarningSettingHeadView extends RelativeLayout {

    @BindView(R.id.tv_zqmc)
    TextView tvZqmc;
    @BindView(R.id.tv_zqdm)
    TextView tvZqdm;
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.tv_zd)
    TextView tvZd;
    @BindView(R.id.tv_fd)
    TextView tvFd;
    private Context mContext;

    public WarningSettingHeadView(Context context) {
        super(context);
        initView(context);
    }

    public WarningSettingHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext=context;
        LayoutInflater.from(context).inflate(R.layout.ql_item_recyclerview_warning1, this, true);
        ButterKnife.bind(this);
    }

    public void updateData(StockInfo stockInfo) {
        if(stockInfo!=null){
            tvZqmc.setText(TextUtils.isEmpty(stockInfo.zqmc)?"--":stockInfo.zqmc);
            tvZqdm.setText(TextUtils.isEmpty(stockInfo.zqdm)?"--":stockInfo.zqdm);
            StockProcess.processNow(mContext,tvNow,stockInfo);
            StockProcess.processZd(mContext,tvZd,stockInfo);
            StockProcess.processFd(mContext,tvFd,stockInfo);
        }
    }

    /**
     * Counts the characters after the dot in tvNow's text: "12.345" gives 6 - 2 - 1 = 3. With no
     * dot, indexOf returns -1, so the whole length is returned; the default 2 remains only if a
     * call throws.
     */
    public int getLittlePositionCount(){
        int positioncount=2;
        try{
            String now=tvNow.getText().toString();
            int len = now.length();
            int pos = now.indexOf(".");
            positioncount = len - pos - 1;
        }catch (Exception e){}
        return positioncount;
    }

}
