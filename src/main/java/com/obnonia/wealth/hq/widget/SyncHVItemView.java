/*
 * Builds one row of a horizontally scrolling quote list by inflating a row layout and keeping its
 * name and code text views, plus colNum-2 generated fixed-width cells, in one ordered list that
 * setData fills from StockItemData in the same order. Tapping the type icon, state icon, name or
 * code clears the embedded trend layout, flips the expanded flag and reports the new value to the
 * registered listener. The row does not change the trend's visibility itself; the owner is
 * expected to answer by calling setExpandTrend. updateSelfTrend only pushes trend and stock data
 * while the flag is set.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DensityUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.utils.SelfCodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步滚动ItemView
 */
public class SyncHVItemView extends RelativeLayout {

    public static final String TAG = SyncHVItemView.class.getSimpleName();

    private Context mContext;
    private TextView tv_zqmc;
    private TextView tv_zqdm;
    private ImageView ivType;
    private ImageView ivState;
    private TrendSelfLayout mTrendView;
    /**
     * Order matters: index 0 is the name, 1 the code, then the generated cells, and setData reads
     * itemData by this same index.
     */
    private List<TextView> colTexts=new ArrayList<>();

    private boolean isExpand = false;

    public SyncHVItemView(Context context, int colNum) {
        super(context);
        mContext = context;
        int defalutColor = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
        colTexts.clear();

        // Each generated cell is a third of the screen width left after 100dp, e.g. 1080px wide at
        // density 3 gives (1080-300)/3 = 260px.
        int filedWidth = (context.getResources().getDisplayMetrics().widthPixels
                -DensityUtils.dip2px(context,100))/3;
        LayoutInflater lif = LayoutInflater.from(context);
        View view = lif.inflate(R.layout.ql_item_sync_hvlist, this, true);
        LinearLayout layout_group = (LinearLayout) view.findViewById(R.id.ll_group);
        tv_zqmc = (TextView) view.findViewById(R.id.tv_zqmc);
        colTexts.add(tv_zqmc);
        tv_zqdm = (TextView) view.findViewById(R.id.tv_zqdm);
        colTexts.add(tv_zqdm);
        Typeface typeFace =Typeface.createFromAsset(context.getAssets(),"fonts/digital.ttf");
        // The first two columns come from the layout, so only colNum-2 cells are created; colNum
        // of 2 or less adds none.
        for (int i = 0; i < colNum - 2; i++) {
            final TextView mtv = new TextView(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(filedWidth,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            mtv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimension(R.dimen.L_Font));
            mtv.setPadding(0, DensityUtils.dip2px(mContext,5), 0, DensityUtils.dip2px(mContext,5));
            mtv.setGravity(Gravity.CENTER);
            mtv.setTextColor(defalutColor);
            mtv.setTypeface(typeFace);
            layout_group.addView(mtv, lp);
            colTexts.add(mtv);
        }
        ivType = (ImageView) view.findViewById(R.id.iv_type);
        ivState = (ImageView) view.findViewById(R.id.iv_state);
        ivType.setOnClickListener(operTrendListener);
        ivState.setOnClickListener(operTrendListener);
        tv_zqmc.setOnClickListener(operTrendListener);
        tv_zqdm.setOnClickListener(operTrendListener);
        mTrendView = (TrendSelfLayout) view.findViewById(R.id.self_trend);
    }

    /**
     * Also writes isExpand so the next tap toggles from the state actually shown.
     */
    public void setExpandTrend(boolean isShowTrend) {
        ivState.setImageResource(isShowTrend ? R.mipmap.ic_self_trend_hide
                : R.mipmap.ic_self_trend_show);
        mTrendView.setVisibility(isShowTrend ? View.VISIBLE : View.GONE);
        isExpand = isShowTrend;
    }

    public void setData(List<StockItemData> itemData) {
        setData(itemData,false);
    }

    public void setStockType(int marketType){
        SelfCodeUtils.setStockType(ivType,marketType);
    }

    /**
     * The index i advances only for non-null views, so itemData must have at least as many entries
     * as colTexts; a shorter list throws inside the try, is logged, and leaves the earlier cells
     * already updated. A colorId of 0 keeps the current text color.
     */
    public void setData(List<StockItemData> itemData, boolean isShowBgColor) {
        try {
            int i = 0;
            for (TextView field : colTexts) {
                if (field != null) {
                    StockItemData sData = itemData.get(i);
                    field.setText(sData.stockItem);
                    if (sData.colorId!=0 && !isShowBgColor) {
                        field.setTextColor(sData.colorId);
                    }
                    if (isShowBgColor) {
                        // bgColorId selects the style: -2 sets only the text color, -1 draws a
                        // transparent rounded background with the main text color, and any other
                        // value is used as the background color with the content text color.
                        if(sData.bgColorId==-2){
                            //-2---->不设置背景色,只设置文字颜色
                            field.setTextColor(sData.colorId);
                        }else{
                            int bgColor = 0;
                            if (sData.bgColorId==-1) {
                                //-1---->背景透明色
                                bgColor = Color.parseColor("#00000000");
                            } else {
                                bgColor = itemData.get(i).bgColorId;
                            }
                            GradientDrawable gd = new GradientDrawable();
                            gd.setCornerRadius(DensityUtils.dip2px(mContext,3));
                            gd.setColor(bgColor);
                            field.setBackgroundDrawable(gd);
                            //-1---->主文字色,其他---->内容色
                            field.setTextColor(sData.bgColorId == -1 ? SkinManager.getInstance().getColor(R.color.qlColorTextmain)
                                    : mContext.getResources().getColor(R.color.qlColorContent));
                        }
                    }
                    i++;
                }
            }
        }catch (Exception e){
            L.e(TAG,e.toString());
        }
    }

    /**
     * Clears the trend before toggling so stale data is not shown when it is expanded again.
     */
    private OnClickListener operTrendListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            mTrendView.clear();
            isExpand = !isExpand ;
            if(mListener!=null){
                mListener.onExpand(isExpand);
            }
        }
    };

    private onExpandTrendListener mListener = null;
    public void setOnExpandTrendListener(onExpandTrendListener listener) {
        mListener = listener;
    }

    public interface onExpandTrendListener{

        void onExpand(boolean isExpand);

    }

    /**
     * Ignored while collapsed or when either argument is null, so callers may push updates to
     * every row.
     */
    public void updateSelfTrend(TrendData listData, StockInfo stockInfo) {
        if (isExpand && listData != null && stockInfo != null) {
            mTrendView.updateTrend(listData);
            mTrendView.updateStock(stockInfo);
        }
    }

}
