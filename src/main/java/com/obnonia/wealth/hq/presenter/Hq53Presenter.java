/*
 * Syncs the user's self-selected stock list with the server through request 53. request_hq_53
 * uploads the bean the view supplies, and downloadSelfFromServer asks for the list stored under
 * the current user; both go through the same HqNetProcess call, and the download sets actionType
 * to 1. ResponseListener shows a Self53Response to the view. On a connection failure it posts a
 * FailLoadLocalSelfEvent on the default EventBus instead.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.Self53Response;
import com.obnonia.wealth.hq.bean.SelfStockBean;
import com.obnonia.wealth.hq.event.FailLoadLocalSelfEvent;
import com.obnonia.wealth.hq.view.IHq53View;

import org.greenrobot.eventbus.EventBus;

public class Hq53Presenter extends BasePresenter {

    private static final String TAG = Hq53Presenter.class.getSimpleName();

    private IHq53View mView;
    private QlMobileApp mQlApp;

    public Hq53Presenter(IHq53View view) {
        mView = view;
        mQlApp = QlMobileApp.getInstance();
    }

    /*上传自选股至服务器*/
    public void request_hq_53(){
        L.i(TAG,"上传自选股至服务器");
        SelfStockBean mBean = mView.getSelfStockBean();
        // Date and time are parsed into ints, so DateUtils must return digits only; otherwise
        // parseInt throws NumberFormatException before anything is sent.
        mBean.date = Integer.parseInt(DateUtils.getCurDate());
        mBean.time = Integer.parseInt(DateUtils.getCurTime());
        HqNetProcess.request_hq_53(mQlApp.mHqNet,mBean);
    }
    /*从服务器下载自选股*/
    public void downloadSelfFromServer() {
        L.i(TAG,"从服务器下载自选股--->" + mQlApp.mQl18User);
        SelfStockBean bean = new SelfStockBean();
        bean.actionType = 1;
        // Only actionType and username are set; every other bean field keeps its default.
        bean.username = mQlApp.mQl18User;
        HqNetProcess.request_hq_53(mQlApp.mHqNet, bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {

        if (childType == 53 && type == ResponseEvent.TYPE_HQ) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            switch (resultCode) {
                case HandlerDefine.MSG_CONNECT_FAIL:
                    L.i(TAG,"连接失败,加载本地原有自选股");
                    // The failure is broadcast rather than sent to mView, so any EventBus
                    // subscriber can react to it.
                    EventBus.getDefault().post(new FailLoadLocalSelfEvent());
                    break;
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof Self53Response) {
                        Self53Response response = (Self53Response) object;
                        L.i(TAG,"response:" + response.toString());
                        mView.showHq53Info(response);
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
