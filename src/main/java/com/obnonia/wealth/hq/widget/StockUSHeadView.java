/*
 * Horizontal quote header for US stocks. updateDatas turns the quote time into a trade state with
 * UsTradeStateUtils. In state 1 the price fields show dashes; otherwise StockProcess fills current
 * price, change, change percent, high, low and open. Turnover and volume are filled on both paths,
 * replacing the dashes resetUI writes. The state label uses the K-line list saved by setTradeDate,
 * so that method must be called earlier for the list to be passed on.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.KLineData;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.utils.StockProcess;
import com.obnonia.wealth.hq.utils.UsTradeStateUtils;

import java.util.List;

/********************************************************************************
 * Description:美股行情头部View
 *******************************************************************************/

public class StockUSHeadView extends LinearLayout {
    private static final String TAG=StockUSHeadView.class.getSimpleName();
    private TextView tv_now, tv_zd, tv_fd, tv_high, tv_low, tv_open, tv_hsl, tv_vol,tv_state;
    private Context mContext;
    /**
     * Null until setTradeDate gets data; a later call with null data keeps the earlier list.
     */
    private List<KLineInfo> mKLineInfos;
    public StockUSHeadView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public StockUSHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_header_stock_us, this, true);
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.qlColorMainBg));
        setGravity(Gravity.CENTER);
        tv_now = (TextView) findViewById(R.id.tv_now);
        tv_zd = (TextView) findViewById(R.id.tv_zd);
        tv_fd = (TextView) findViewById(R.id.tv_fd);
        tv_high = (TextView) findViewById(R.id.tv_high);
        tv_low = (TextView) findViewById(R.id.tv_low);
        tv_open = (TextView) findViewById(R.id.tv_open);
        tv_hsl = (TextView) findViewById(R.id.tv_hsl);
        tv_vol = (TextView) findViewById(R.id.tv_vol);
        tv_state=(TextView)findViewById(R.id.tv_state);
    }

    public void updateDatas(StockInfo stockInfo) {
        // Passes false, so the state label is updated too.
        updateDatas(stockInfo,false);
    }

    public void updateDatas(StockInfo stockInfo,boolean isSHow) {
        if (stockInfo != null) {
            L.i(TAG,"hqtime:"+stockInfo.hqtime);
            // hqtime is turned into a time by DateUtils.getCurrentLongTime; state 1 selects the
            // dashed display.
            if(UsTradeStateUtils.getUsTradeState(DateUtils.getCurrentLongTime(stockInfo.hqtime))==1){
                resetUI();
            } else {
                StockProcess.processNow(getContext(), tv_now, stockInfo);
                StockProcess.processZd(getContext(), tv_zd, stockInfo);
                StockProcess.processFd(getContext(), tv_fd, stockInfo);
                StockProcess.processHigh(getContext(), tv_high, stockInfo);
                StockProcess.processLow(getContext(), tv_low, stockInfo);
                StockProcess.processOpen(getContext(), tv_open, stockInfo);
          }
            // Runs on both paths, so in state 1 these two overwrite the dashes set by resetUI.
            StockProcess.processHsl(tv_hsl, stockInfo);
            StockProcess.processVol(tv_vol, stockInfo);
            // When isSHow is true the state label keeps its previous text.
            if(!isSHow){
                StockProcess.processUsState(tv_state,stockInfo,mKLineInfos);
            }
        }
    }

    /**
     * The state label is not cleared here.
     */
    public void resetUI() {
        tv_now.setText("--");
        tv_zd.setText("--");
        tv_fd.setText("--");
        tv_high.setText("--");
        tv_low.setText("--");
        tv_open.setText("--");
        tv_hsl.setText("--");
        tv_vol.setText("--");
    }

    public void setTradeDate(KLineData kLine){
        // Null data is ignored, so the previously saved list stays.
        if(kLine!=null&&kLine.mKLineInfos!=null){
            mKLineInfos=kLine.mKLineInfos;
        }
    }
}
