/*
 * Sends sub-code 117 requests described by a Hq117Bean and forwards StockListData replies to the
 * view, flagging each as a direct answer or a push. request_117 also records whether the request's
 * market and stock type values mark it as a self-stock list. If the connection then fails,
 * ResponseListener posts FailLoadLocalSelfEvent on the default EventBus so subscribers can fall
 * back to data kept locally. Only the most recent request's classification is kept in isSelf, so
 * an earlier request's failure is judged by the later request's values.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.Hq117Bean;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.event.FailLoadLocalSelfEvent;
import com.obnonia.wealth.hq.view.IHq117View;

import org.greenrobot.eventbus.EventBus;

/**
 * 行情消息请求、解析业务类，包含用户自定义排序结果
 *
 */

public class Hq117Presenter extends BasePresenter{

    private static final String TAG = Hq117Presenter.class.getSimpleName();

    private IHq117View mView;

    private boolean isSelf = false;//是否为自选股请求，连接失败时加载本地自选股
    private QlMobileApp qlApp;

    public Hq117Presenter(IHq117View view) {
        this.mView = view;
        this.qlApp = QlMobileApp.getInstance();
    }

    public  void request_117(Hq117Bean bean) {

        // A null bean sends nothing and leaves isSelf as the previous request set it.
        if(bean == null)
            return;

        // isSelf is set after the send. For example, market 101 with stockType 105 gives true,
        // while market 101 with stockType 100 gives false.
        HqNetProcess.request_hq_117(qlApp.mHqNet, bean);

        //如果是自选股，并且连接服务器失败，本地拿原有的数据进行处理
        isSelf = (bean.market == 101 && bean.stockType >= 101);

    }

    @Override
    public void ResponseListener(int type, int status, int mainCode, int subCode,
                                Object obj) {

        if(ResponseEvent.TYPE_HQ == type)
        {
            if(subCode == 117){

                L.i(TAG, "onEvent--->type:"+type+"--->["+mainCode+","+subCode+"]---->resultCode:"+status);

                switch (status) {
                    case HandlerDefine.MSG_UPDATE_DATA://请求成功
                        if(obj instanceof StockListData)
                        {
                            StockListData mList = (StockListData) obj;
                            // The flag is written onto the received object itself before the view
                            // gets it.
                            mList.isPush = false;
                            mView.showHq117Result(mList);
                        }
                        break;
                    case HandlerDefine.MSG_PUSH_DATA://推送
                        if(obj instanceof StockListData)
                        {
                            StockListData mList = (StockListData) obj;
                            mList.isPush = true;
                            mView.showHq117Result(mList);
                        }
                        break;
                    case HandlerDefine.MSG_CONNECT_FAIL://连接失败
                        // For other requests, a failed connection produces nothing beyond the log
                        // line above.
                        if(isSelf)
                        {
                            L.i(TAG, "连接失败,加载本地原有自选股");
                            EventBus.getDefault().post(new FailLoadLocalSelfEvent());
                        }
                        break;
                }
            }
        }
    }
}
