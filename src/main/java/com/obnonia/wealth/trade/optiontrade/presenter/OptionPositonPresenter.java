/*
 * Fills option position rows with quote prices, expiry data, average price and profit, then builds
 * the close-position order for a chosen row. The constructor reads three stored settings (auto
 * split, second confirmation, split size capped at 10) that later drive showOrderConfirmDialog.
 * decodData pairs each quote with the position at the same index, fills response keys 192, 285 and
 * 198 only when they are empty, and passes the list to the view. showOrderConfirmDialog picks a
 * price, writes summary lines and an OrderBean, then confirms or sends through the view.
 */
package com.obnonia.wealth.trade.optiontrade.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.trade.optiontrade.bean.OrderBean;
import com.obnonia.wealth.trade.optiontrade.bean.PositionInfo;
import com.obnonia.wealth.trade.optiontrade.view.IOptionPositionView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OptionPositonPresenter {

    private IOptionPositionView mView;
    private String TAG = OptionPositonPresenter.class.getSimpleName();

    private QlMobileApp mQlApp = QlMobileApp.getInstance();

    private boolean isWtcd; // 自动委托拆单
    private boolean isConfirmTip; // 下单提示设置
    private int defaultDivideNum; // 委托拆单默认手数

    public OptionPositonPresenter(IOptionPositionView view){
        mView = view;
        isWtcd = mQlApp.spUtils.getBoolean("is_wtcd", false);
        isConfirmTip = mQlApp.spUtils.getBoolean("is_confirm_tip", true);
        String DivideNum = mQlApp.spUtils.getString("default_cdmdsl", "10");
        // A stored count above 10 is capped, so "25" gives 10 and "5" gives 5; non-numeric text
        // makes parseInt throw.
        if(Integer.parseInt(DivideNum) <= 10){
            defaultDivideNum = Integer.parseInt(DivideNum);
        }else {
            defaultDivideNum = 10;
        }
    }

    public void decodData(List<PositionInfo> mPositionInfos, List<StockInfo> stockInfos) {
        int i = 0;
        // Quotes and positions are matched by index, so stockInfos must not be longer than
        // mPositionInfos.
        for(StockInfo info : stockInfos){
            PositionInfo posInfo = mPositionInfos.get(i);
            posInfo.nowPrice = NumConverter.Int2Decimal(info.now, info.priceTimes, info.priceTimes);
            posInfo.buyPrice = NumConverter.Int2Decimal(info.buy, info.priceTimes, info.priceTimes);
            posInfo.sellPrice = NumConverter.Int2Decimal(info.sell, info.priceTimes, info.priceTimes);
            posInfo.zrjsjPrice = NumConverter.Int2Decimal(info.ZRJSJ, info.priceTimes, info.priceTimes);
            posInfo.dqDate = String.valueOf(info.dqDate); // 到期日期
            posInfo.dqDays = DateUtils.daysBetween(String.valueOf(info.dqDate), DateUtils.getCurDate());// 到期天数

            // 最新价
            if(TextUtils.isEmpty(posInfo.reponseValues.get(192))){
                posInfo.reponseValues.put(192, posInfo.nowPrice);
            }

            // 计算均价
            if(TextUtils.isEmpty(posInfo.reponseValues.get(285))) {
                try {
                    float Buycb = Float.parseFloat(posInfo.buyCb);
                    float num = Float.parseFloat(posInfo.num);
                    // buyCb over VOLUNIT times num, rounded to priceTimes places with mode 4 (half
                    // up): buyCb 1500, VOLUNIT 10000, num 2, priceTimes 3 gives "0.075"; a zero
                    // divisor gives Infinity, which BigDecimal rejects, landing in the catch.
                    String avgPrice = new BigDecimal(Buycb / (info.VOLUNIT * num)).setScale(info.priceTimes, 4).toString();
                    posInfo.reponseValues.put(285, avgPrice);
                } catch (Exception e) {
                    posInfo.reponseValues.put(285, "0.00");
                }
            }
            // 收益
             if(TextUtils.isEmpty(posInfo.reponseValues.get(198))){
                 try{
                    float ccsl = Float.parseFloat(posInfo.num);// 持仓数量
                    float nowPrice = Float.parseFloat(posInfo.nowPrice); // 实时价格
                    float cbj = Float.parseFloat(posInfo.CBJ); // 成本价
                    float cb;
                    // Without buyCb the cost is rebuilt from CBJ, e.g. 0.075 × 2 × 10000 = 1500.
                    if(TextUtils.isEmpty(posInfo.buyCb)){
                        cb = cbj * ccsl * info.VOLUNIT;
                    }else{
                        cb = Float.parseFloat(posInfo.buyCb);
                    }
                    // 权利仓: (持仓数量×每手数量×最新价格)-成本; 义务仓: 成本-(持仓数量×每手数量×最新价格)
                    String pl = String.valueOf(posInfo.type == 0
                            ? (info.VOLUNIT * ccsl * nowPrice) - (cb)
                            : (cb) - (info.VOLUNIT * ccsl * nowPrice));
                    // Stored as an unrounded float string, e.g. type 0 with 2 lots, unit 10000,
                    // price 0.1 and cost 1500 gives "500.0".
                    posInfo.reponseValues.put(198, pl);
                 }catch (Exception e){
                     posInfo.reponseValues.put(198, "0.00");
                 }
            }
            i++;
        }
        // The whole list goes to the view, including rows past the number of quotes given.
        mView.showListData(mPositionInfos);
    }

    /**
     * 显示下单确认框
     */
    public void showOrderConfirmDialog(PositionInfo mCurPositionInfo) {

        Bundle bundle = new Bundle();
        bundle.putString("order_name", "委托确认");
        ArrayList<String> orderContent = new ArrayList<>();
        bundle.putStringArrayList("order_content", orderContent);
        orderContent.add("合约名称:"+mCurPositionInfo.hyName);
        orderContent.add("合约代码:"+mCurPositionInfo.hydm);

        /**
         * 按方向取买价或卖价，为空取最新价，最新价为空取昨结算价
         */
        mCurPositionInfo.wtPrice = ( mCurPositionInfo.type == 0
                ? mCurPositionInfo.buyPrice : mCurPositionInfo.sellPrice );
        // These fallbacks overwrite wtPrice on the passed position, so the caller's object keeps
        // the price that is sent.
        if(TextUtils.isEmpty(mCurPositionInfo.wtPrice)) {
            mCurPositionInfo.wtPrice = mCurPositionInfo.nowPrice;
        }
        if(TextUtils.isEmpty(mCurPositionInfo.wtPrice)){
            mCurPositionInfo.wtPrice = mCurPositionInfo.zrjsjPrice;
        }
        L.d("mTradeInfo.type==>"+mCurPositionInfo.type
                +";mTradeInfo.buyPrice==>"+mCurPositionInfo.buyPrice
                + ";mTradeInfo.sellPrice==>"+mCurPositionInfo.sellPrice);
        orderContent.add("委托价格:"+mCurPositionInfo.wtPrice);
        orderContent.add("委托数量:"+mCurPositionInfo.wtNum);
        // Type 0 closes by selling and every other type by buying, matching mmlb below.
        String mTradeType = mCurPositionInfo.type == 0 ? "卖出平仓" : "买入平仓";
        orderContent.add("交易类型:"+mTradeType);

        /**
         * 判断是否启动自动拆单
         */
        int mhand = mCurPositionInfo.wtNum;
        // Splitting only adds a summary line; the OrderBean below still carries the full wtNum.
        if(isWtcd && mhand > defaultDivideNum){
            int num ;
            if( (mhand % defaultDivideNum) > 0){
                // Ceiling division: 25 with a size of 10 gives 3 orders, 20 gives 2.
                num = mhand / defaultDivideNum + 1;
            }else{
                num = mhand / defaultDivideNum;
            }

            // The remainder is the last order's size, so 25 reads as the first 2 orders of 10 and
            // a last one of 5.
            int numLeft = mhand % defaultDivideNum;
            if(numLeft == 0){ // 刚好整除
                orderContent.add("将分成"+num+"笔委托,每笔"+defaultDivideNum+"张");
            }else{ // 有余数
                orderContent.add("将分成"+num+"笔委托,前"+(num - 1)+"笔每笔"+defaultDivideNum+"张,最后1笔"+numLeft+"张");
            }
        }

        bundle.putStringArrayList("order_content", orderContent);
        OrderBean mOrderBean = new OrderBean();
        mOrderBean.zjzh = mQlApp.optionAccountInfo.mBasicInfo.ZJZH;
        mOrderBean.tradePwd = mQlApp.optionAccountInfo.mBasicInfo.PassWord;
        mOrderBean.gdzh = mCurPositionInfo.gdzh;
        mOrderBean.hydm = mCurPositionInfo.hydm;
        mOrderBean.market = mCurPositionInfo.tradeMarket;
        mOrderBean.kpcFlag = 2; // 2,平仓
        mOrderBean.mmlb = mCurPositionInfo.type == 0 ? 2 : 1; // 1,买入，2,卖出
        mOrderBean.wtPrice = mCurPositionInfo.wtPrice;
        mOrderBean.bdFlag = mCurPositionInfo.bdFlag;
        mOrderBean.jglb = 0;
        mOrderBean.wtNum = mCurPositionInfo.wtNum;
        // The setting defaults to true, so without a stored value the view shows the confirmation
        // along with the bean.
        if(isConfirmTip) {// 是否需要二次确认
            mView.showSecondConfirmDialog(bundle, mOrderBean);
        }else{
            mView.sendOrderRequest(mOrderBean);
        }
    }
}
