/*
 * A horizontal header that shows quote fields for one security plus a pledged-interest value read
 * from the app's pledged ini file. initViews inflates the layout and looks up nine TextViews.
 * updateDatas fills them through StockProcess, loading the pledged entry only when the security
 * code changes. resetUI sets every field to "--" and clears lastZqdm, so the next update loads the
 * pledged entry again.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.MIniFile;
import com.obnonia.wealth.hq.bean.HqPledgedBean;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.utils.HqPledgedUtils;
import com.obnonia.wealth.hq.utils.StockProcess;

public class StockPledgedHeadView extends LinearLayout {

    private static final String TAG = StockPledgedHeadView.class.getSimpleName();
    private Context mContext;

    private TextView tv_now;
    private TextView tv_zd;
    private TextView tv_fd;
    private TextView tv_high;
    private TextView tv_low;
    private TextView tv_open;
    private TextView tv_vol;
    private TextView tv_interest;
    private TextView tv_amount;

    /**
     * Code of the security last passed to updateDatas; it decides whether the ini lookup has to
     * run again.
     */
    private String lastZqdm;

    public StockPledgedHeadView(Context context) {
        super(context);
        this.mContext = context;
        this.initViews();
    }

    public StockPledgedHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.initViews();
    }

    private void initViews() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(mContext).inflate(R.layout.ql_view_header_stock_pledged, this, true);
        tv_now = (TextView) findViewById(R.id.tv_now);
        tv_zd = (TextView) findViewById(R.id.tv_zd);
        tv_fd = (TextView) findViewById(R.id.tv_fd);

        tv_interest = (TextView) findViewById(R.id.tv_interest);
        tv_open = (TextView) findViewById(R.id.tv_open);
        tv_high = (TextView) findViewById(R.id.tv_high);
        tv_low = (TextView) findViewById(R.id.tv_low);
        tv_vol = (TextView) findViewById(R.id.tv_vol);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
    }

    /**
     * 更新数据
     *
     * @param stockInfo        个股信息
     */
    public void updateDatas(StockInfo stockInfo) {
        // A null StockInfo leaves all fields and lastZqdm unchanged.
        if (stockInfo != null) {
            L.i(TAG, "updateDatas:zqdm" + stockInfo.zqdm + " lastZqdm:" + lastZqdm);
            // When zqdm equals lastZqdm, no lookup runs, so pledgedBean stays null and that null
            // is what processPledgedInverst receives.
            HqPledgedBean pledgedBean = null;
            if (!TextUtils.equals(stockInfo.zqdm, lastZqdm)) {
                MIniFile iniFile = QlMobileApp.getInstance().getPledgedIniFile();
                // The entry is found by zqdm, and its dates are then prepared using the holiday
                // configuration read from the same ini file.
                pledgedBean = HqPledgedUtils.getPledgedBean(iniFile, stockInfo.zqdm);
                HqPledgedUtils.initPledgedDate(pledgedBean,
                        HqPledgedUtils.getHolidayConfig(iniFile));
            }
            // Recorded after the lookup, so a run of updates for one code loads the ini entry just
            // on the first of them.
            lastZqdm = stockInfo.zqdm;
            StockProcess.processNow(getContext(), tv_now, stockInfo);
            StockProcess.processZd(getContext(), tv_zd, stockInfo);
            StockProcess.processFd(getContext(), tv_fd, stockInfo);
            StockProcess.processHigh(getContext(), tv_high, stockInfo);
            StockProcess.processLow(getContext(), tv_low, stockInfo);
            StockProcess.processOpen(getContext(), tv_open, stockInfo);
            StockProcess.processPledgedInverst(tv_interest, pledgedBean);
            StockProcess.processVol(tv_vol, stockInfo);
            StockProcess.processAmount(tv_amount, stockInfo);
        }
    }

    /**
     * 重置界面
     */
    public void resetUI() {

        // Clearing the code makes the next updateDatas call for any non-empty code run the ini
        // lookup.
        this.lastZqdm = "";
        tv_now.setText("--");
        tv_zd.setText("--");
        tv_fd.setText("--");
        tv_high.setText("--");
        tv_low.setText("--");
        tv_open.setText("--");
        tv_interest.setText("--");
        tv_vol.setText("--");
        tv_amount.setText("--");

    }
}
