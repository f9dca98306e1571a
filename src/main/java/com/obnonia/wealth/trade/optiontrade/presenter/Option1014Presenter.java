/*
 * Sends an automatic exercise setting over the option trade connection and reports the result to
 * its view. request_1014 logs the given bean and hands it to OptionTradeNetProcess through the
 * app's shared mTradeOptionNet. The reply comes back later through ResponseListener, which handles
 * only option trade events with main id 16 and child id 20.
 */
package com.obnonia.wealth.trade.optiontrade.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.OptionTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.optiontrade.bean.AutoExerciseSettingBean;
import com.obnonia.wealth.trade.optiontrade.view.IOption1014View;

/**
 * Description:自动行权设置
 */

public class Option1014Presenter extends BasePresenter{

    private IOption1014View mView;

    private String TAG = Option1014Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private TradeQueryConfigBean mConfigBean;

    public Option1014Presenter(IOption1014View mView){
        super();
        this.mView = mView;
        mQlApp = QlMobileApp.getInstance();
    }


    /**
     * The bean's toString is logged before sending, so a null bean throws here and no request goes
     * out.
     */
    public void request_1014(AutoExerciseSettingBean bean) {
        L.i(TAG,bean.toString());
        OptionTradeNetProcess.Request_1014(mQlApp.mTradeOptionNet,bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int nMainID, int nFunID, Object data) {
        // option trade response, main function 16, child function 20
        if (type == ResponseEvent.TYPE_OPTION_TRADE
                && nMainID == 16
                 && nFunID == 20){

            L.i(TAG,"onEvent--->type:" + type +"--->["+ resultCode+","+nFunID+"]");

            switch (resultCode){
                // A success reply is not decoded: the view gets the fixed message "setting
                // succeeded" together with the raw MDBFNew.
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (data instanceof MDBFNew){
                        MDBFNew bean = (MDBFNew)data;

                        String succInfo = "设置成功";
                        mView.showOption1014Data(succInfo,bean);
                    }

                    break;
                // An error only has its text logged; the view is not called.
                case HandlerDefine.MSG_RET_ERROR:

                    String msg = (String) data;
                    L.i(TAG,"MSG_RET_ERROR：msg：" + msg);
                    break;
            }

        }
    }
}
