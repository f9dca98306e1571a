/*
 * Shows a coloured panel for special trading phases of a quote, or hides itself when none applies.
 * updataData chooses one of four cases, in fixed order, from the status code passed in, the
 * stock's CAS and VCM fields and its quote time. Each case sets the background, the label, a time
 * range, which of rl1, rl2 and rl3 are shown, and which texts are filled. Helper methods fill the
 * balance price and volume and the buy/sell direction from the first-level order volumes. Every
 * decision, including hiding the panel, ends by posting UpdateTopViewEvent(1) on the default
 * EventBus.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.CommonUtils;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.event.UpdateTopViewEvent;
import com.obnonia.wealth.hq.utils.HKSpecialTextUtils;
import com.obnonia.wealth.hq.utils.HqDataUtils;

import org.greenrobot.eventbus.EventBus;

public class HKSpecialView extends LinearLayout {

    private static final String TAG = HKSpecialView.class.getSimpleName();
    private Context mContext;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_refPrice)
    TextView tvRefPrice;
    @BindView(R.id.tv_limitPirce)
    TextView tvLimitPirce;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.tv_balPrice)
    TextView tvBalPrice;
    @BindView(R.id.tv_balVol)
    TextView tvBalVol;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    /**
     * Holds the status from the latest updataData call and is read only inside that call.
     */
    private int ushStatus = 0;

    public HKSpecialView(Context context) {
        super(context);
        init(context);
    }

    public HKSpecialView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setOrientation(VERTICAL);
        int padding = (int) getResources().getDimension(R.dimen.SPACE_10);
        // The same padding value is applied to all four sides.
        setPadding(padding, padding, padding, padding);
        LayoutInflater.from(context).inflate(R.layout.ql_view_hk_special, this, true);
        ButterKnife.bind(this);
    }

    /**
     * 更新数据
     * @param stockInfo
     */
    public void updataData(StockInfo stockInfo, int ushStatus) {
        // A null stockInfo leaves the panel unchanged and posts no event.
        if (stockInfo != null) {
            // Every value text is reset to the main colour first, so a price colour set by an
            // earlier update does not linger on a field that this case does not restyle.
            resetTextViewColor();
            int currentTime = stockInfo.hqtime;  //当前时间
            this.ushStatus = ushStatus;
            L.i(TAG,"ushStatus:"+this.ushStatus);
            L.i(TAG, "VCMFlag:" + stockInfo.mHKVCM.VCMFlag + " CVSFlag:"+stockInfo.mHKCAS.CASFlag+"  ulStartTime:" + stockInfo.mHKVCM.ulStartTime + "  ulEndTime:" + stockInfo.mHKVCM.ulEndTime + " currentTime:" + currentTime);
            // 开
            if (this.ushStatus == 1 || this.ushStatus == 2 || this.ushStatus == 7 || this.ushStatus == 101) {  //开市集合竞价
                // Statuses 1, 2, 7 and 101 are checked first and win regardless of the CAS and VCM
                // fields. In this case rl2 is hidden, and tvRefPrice and tvLimitPirce are left
                // unchanged.
                setBackgroundColor(SkinManager.getInstance().getColor(R.color.qlColorHkCasBg));
                tvLabel.setText("开市集合竞价进行中");
                tvTime.setText("09:00～09:20");
                handPriceAndVol(tvBalPrice, tvBalVol, stockInfo);
                handDirection(tvDirection, stockInfo);
                rl2.setVisibility(GONE);
                rl1.setVisibility(VISIBLE);
                rl3.setVisibility(VISIBLE);
                //收
            } else if ((this.ushStatus == 4 || this.ushStatus == 5 || this.ushStatus == 105 || this.ushStatus == 106 || this.ushStatus == 107) && stockInfo.mHKCAS.CASFlag=='Y') {
                // Statuses 4, 5, 105, 106 and 107 reach this case only when CASFlag is 'Y'. Here
                // all three rows are shown.
                setBackgroundColor(SkinManager.getInstance().getColor(R.color.qlColorHkCasBg));
                tvLabel.setText("CAS收市集合竞价进行中");
                tvTime.setText("16:00～收盘");
                // The raw reference price is scaled by priceTimes for display. Its colour comes
                // from comparing it against yesterday's price.
                String price = HqDataUtils.priceConvert(stockInfo.mHKCAS.ulRefPrice, stockInfo.priceTimes);
                int color = StockUtils.getColorId(mContext, stockInfo.mHKCAS.ulRefPrice, stockInfo.yesterday);
                HKSpecialTextUtils.setHtmlText(tvRefPrice, "收市参考价", price, color);
                HKSpecialTextUtils.setHKLimitText(tvLimitPirce, "价格限制", mContext, stockInfo, true);
                handPriceAndVol(tvBalPrice, tvBalVol, stockInfo);
                handDirection(tvDirection, stockInfo);
                rl1.setVisibility(VISIBLE);
                rl2.setVisibility(VISIBLE);
                rl3.setVisibility(VISIBLE);
                //VCM
            } else if ((stockInfo.mHKVCM.ulStartTime != 0 && stockInfo.mHKVCM.ulStartTime <= currentTime) && (stockInfo.mHKVCM.ulEndTime != 0 && stockInfo.mHKVCM.ulEndTime >= currentTime) && stockInfo.mHKVCM.VCMFlag == 'Y') {
                // The VCM window is inclusive at both ends, and a zero start or end means there is
                // no window. For example, with a start of 1000 and an end of 1500 in hqtime units,
                // a quote time of 1500 is still active. At 1501 the quote is handled by the next
                // case.
                setBackgroundColor(SkinManager.getInstance().getColor(R.color.qlColorHkVcmBg));
                tvLabel.setText("VCM市调冷静期进行中");

                tvTime.setText(DateUtils.convertCurrentTime(stockInfo.mHKVCM.ulStartTime, true) + "～" + DateUtils.convertCurrentTime(stockInfo.mHKVCM.ulEndTime, true));
                String price = HqDataUtils.priceConvert(stockInfo.mHKVCM.ulRefPrice, stockInfo.priceTimes);
                int color = StockUtils.getColorId(mContext, stockInfo.mHKVCM.ulRefPrice, stockInfo.yesterday);
                HKSpecialTextUtils.setHtmlText(tvRefPrice, "VCM参考价", price, color);
                HKSpecialTextUtils.setHKLimitText(tvLimitPirce, "价格上下限", mContext,  stockInfo, false);
                rl1.setVisibility(VISIBLE);
                rl2.setVisibility(VISIBLE);
                rl3.setVisibility(GONE);

                //VCM结束
            } else if (stockInfo.mHKVCM.ulEndTime != 0 && stockInfo.mHKVCM.ulEndTime < currentTime && ((this.ushStatus != 4 && this.ushStatus != 5 && this.ushStatus != 105 && this.ushStatus != 106 && this.ushStatus != 107))  && stockInfo.mHKVCM.VCMFlag == 'Y') {
                // The ended case needs a nonzero end before the quote time and a status outside
                // the closing set. So a closing status without CASFlag 'Y' never shows an ended
                // VCM and falls through to hiding the panel.
                setBackgroundColor(SkinManager.getInstance().getColor(R.color.qlColorHkVcmEndBg));
                tvLabel.setText("VCM市调冷静期已结束");

                tvTime.setText(DateUtils.convertCurrentTime(stockInfo.mHKVCM.ulStartTime, true) + "～" + DateUtils.convertCurrentTime(stockInfo.mHKVCM.ulEndTime, true));
                String price = HqDataUtils.priceConvert(stockInfo.mHKVCM.ulRefPrice, stockInfo.priceTimes);
                int color = StockUtils.getColorId(mContext, stockInfo.mHKVCM.ulRefPrice, stockInfo.yesterday);
                HKSpecialTextUtils.setHtmlText(tvRefPrice, "VCM参考价", price, color);
                HKSpecialTextUtils.setHKLimitText(tvLimitPirce, "价格上下限", mContext, stockInfo, false);
                rl1.setVisibility(VISIBLE);
                rl2.setVisibility(VISIBLE);
                rl3.setVisibility(GONE);

            } else {
                // The event is still posted when hiding, and the return skips the
                // setVisibility(VISIBLE) below.
                setVisibility(GONE);
                updateTopView();
                return;
            }
            setVisibility(VISIBLE);
            updateTopView();
        }
    }

    private void resetTextViewColor() {
        tvRefPrice.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
        tvLimitPirce.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
        tvBalPrice.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
        tvBalVol.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
        tvDirection.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
    }

    //通知更新顶部视图
    private void updateTopView() {
        EventBus.getDefault().post(new UpdateTopViewEvent(1));
    }

    //处理平衡价格和平衡量
    private void handPriceAndVol(TextView tvBalPrice, TextView tvBalVol, StockInfo stockinfo) {
        // This new, empty item is what gets filled in when buy and sell differ.
        StockItemData item = new StockItemData();
        String volStr = "";
        // The balance price is used only when buy equals sell. The volume is then the smaller of
        // the first-level buy and sell volumes; for example, 3000 against 1200 gives 1200,
        // formatted for the stock's market.
        if (stockinfo.buy == stockinfo.sell) {  //相等有意义
            item = StockUtils.getStockItemByPrice1(mContext, stockinfo.buy, stockinfo.yesterday, stockinfo.priceTimes, stockinfo.priceTimes);
            long min = Math.min(stockinfo.tenBuyvolume[0], stockinfo.tenSellvolume[0]);
            volStr = CommonUtils.limitStringWidth(min, 1, stockinfo.market);
        } else { //无意义  item不需要重新赋值
            // Without a balance price, the text shows "--" in the main colour and the volume shows
            // "0".
            item.stockItem = "--";
            item.colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
            volStr = "0";
        }

        HKSpecialTextUtils.handPrice(tvBalPrice, "平衡价", item);
        tvBalVol.setText("平衡量 " + volStr);
        tvBalVol.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));

    }

    //处理方向
    private void handDirection(TextView tvDirection, StockInfo stockInfo) {
        final StringBuilder str = new StringBuilder();
        // Only the first-level volumes are compared to pick the label. The absolute difference is
        // then appended, so equal volumes still get a formatted 0. For example, 5000 against 3000
        // gives the buy-side label followed by 2000, formatted for the market.
        if (stockInfo.tenBuyvolume[0] == stockInfo.tenSellvolume[0]) {
            str.append("买卖股数相同");
        } else if (stockInfo.tenBuyvolume[0] > stockInfo.tenSellvolume[0]) {
            str.append("买盘多于卖盘");
        } else if (stockInfo.tenBuyvolume[0] < stockInfo.tenSellvolume[0]) {
            str.append("卖盘多于买盘");
        } else {
            tvDirection.setText("");
            return;
        }
        long distance = Math.abs(stockInfo.tenBuyvolume[0] - stockInfo.tenSellvolume[0]);
        String distanceStr = CommonUtils.limitStringWidth(distance, 1, stockInfo.market);
        str.append(" ").append(distanceStr);
        tvDirection.setText(str.toString());
    }

}
