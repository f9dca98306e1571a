/*
 * Places option orders and tells the view once every batch has a data reply; an order may be split
 * into batches sent one per timer tick. The constructor reads the split settings from spUtils.
 * request_1003 either sends the order once or schedules the batches with a CountDownTimer, and
 * sets divideNum to the number of replies to expect. ResponseListener counts data replies down on
 * divideNum and calls showOption1003Data only when it reaches zero. request_Xq1003 sends through
 * Request_Xq1003 and expects one reply.
 */
package com.obnonia.wealth.trade.optiontrade.presenter;

import android.os.CountDownTimer;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.OptionTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.PriceType;
import com.obnonia.wealth.trade.optiontrade.bean.OrderBean;
import com.obnonia.wealth.trade.optiontrade.view.IOption1003View;

/**
 * 委托
 */

public class Option1003Presenter extends BasePresenter {
    private String TAG = Option1003Presenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private IOption1003View mView;
    private int divideNum;//委托次数
    private int defaultDivideNum;//默认每次委托数量
    private int defaultDelayedTime;//默认延迟时间
    private boolean isWtcd;//是否自动拆单

    public Option1003Presenter(IOption1003View mView) {
        this.mView = mView;
        // Settings are read once here, so a later change takes effect only in a new presenter;
        // Integer.parseInt throws if a stored value is not a number.
        String time = mQlApp.spUtils.getString("default_cdjgsj","200");
        defaultDelayedTime = Integer.parseInt(time);
        isWtcd = mQlApp.spUtils.getBoolean("is_wtcd",false);
        String DivideNum = mQlApp.spUtils.getString("default_cdmdsl","10");//数量
        // The batch size is capped at 10: a stored "25" gives 10, and "8" gives 8.
        if (Integer.parseInt(DivideNum)<=10){
            defaultDivideNum =Integer.parseInt(DivideNum);
        }else {
            defaultDivideNum = 10;
        }
    }

    public void request_1003(final OrderBean orderBean) {
        // Splitting needs all three conditions: PriceType.isSJ false for jglb, isWtcd on, and a
        // quantity above one batch.
        if (!PriceType.isSJ(orderBean.jglb)&&isWtcd&&orderBean.wtNum>defaultDivideNum){
            //计算委托次数
            int num = orderBean.wtNum;
            // This is ceiling division: 25 with batch size 10 gives 25/10+1 = 3 batches, and 30
            // gives exactly 3.
            if ( num%defaultDivideNum > 0){
                divideNum = num / defaultDivideNum + 1;
            }else {
                divideNum = num / defaultDivideNum;
            }
            final int wtNum = orderBean.wtNum;
            final int count = divideNum;
            // The timer runs for delay*(batches+1) and ticks every delay; for example, 200*(3+1) =
            // 800 ms with a 200 ms tick leaves room for one tick per batch.
            CountDownTimer time = new CountDownTimer(defaultDelayedTime*(divideNum+1),defaultDelayedTime) {
                private int sent = 0;

                @Override
                public void onTick(long millisUntilFinished) {
                    // Once all batches are sent, any further tick does nothing.
                    if (sent>=count){
                        return;
                    }
                    sent++;
                    // The caller's OrderBean is reused, and its wtNum is overwritten on every
                    // tick; after the last batch it gets the whole quantity back.
                    orderBean.wtNum = defaultDivideNum;
                    //最后一次委托余下的数量
                    if (sent==count&&wtNum%defaultDivideNum!=0){
                        // For 25 with batch size 10, the third batch sends 25%10 = 5.
                        orderBean.wtNum = wtNum%defaultDivideNum;
                    }
                    OptionTradeNetProcess.Request_1003(mQlApp.mTradeOptionNet,orderBean);
                    if (sent==count){
                        orderBean.wtNum = wtNum;
                    }
                }

                @Override
                public void onFinish() {
                    // Sends any batches whose ticks had not fired when the timer ended, so the
                    // full count still goes out.
                    while (sent<count){
                        onTick(0);
                    }
                }
            };
            time.start();
        }else{
            // For an unsplit order, a single reply completes it.
            divideNum = 1;
            OptionTradeNetProcess.Request_1003(mQlApp.mTradeOptionNet,orderBean);
        }
    }
    public void request_Xq1003(final OrderBean orderBean) {
        divideNum = 1;
        OptionTradeNetProcess.Request_Xq1003(mQlApp.mTradeOptionNet,orderBean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object objRecvData) {
        if (type!=ResponseEvent.TYPE_OPTION_TRADE||mainType!=16||childType!=3){
            return;
        }
        L.i(TAG,"onEvent--->type:"+type+"--->["+resultCode+","+childType+"]");
        switch (resultCode){
            case HandlerDefine.MSG_UPDATE_DATA:
                if (objRecvData instanceof MDBFNew) {
                    // Each data reply counts down; with 3 batches the view is called on the third
                    // reply only. Error replies do not count down.
                    divideNum--;
                    if (divideNum==0){
                        MDBFNew tempMdbf = (MDBFNew) objRecvData;
                        String wtbh = "委托成功!";

                        mView.showOption1003Data(wtbh,tempMdbf);
                    }
                }
                break;
            case HandlerDefine.MSG_RET_ERROR://错误信息处理
                String msg = (String) objRecvData;
                L.i(TAG,"MSG_RET_ERROR：msg："+msg);
                break;
        }
    }
}
