/*
 * Requests a stock list for a menu entry and passes each list result to the view, telling it
 * whether the data came from a full update or a push. Only results with type TYPE_HQ and childType
 * 27 are handled, and anything that is not a StockListData is dropped.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockListData;
import com.obnonia.wealth.hq.bean.TypeTmenu;
import com.obnonia.wealth.hq.view.IHq27View;

import java.util.List;

public class Hq27Presenter extends BasePresenter {

    private static final String TAG = Hq27Presenter.class.getSimpleName();

    private IHq27View mView;
    private QlMobileApp mQlApp;

    public Hq27Presenter(IHq27View view) {
        mView = view;
        mQlApp = QlMobileApp.getInstance();
    }

    /**
     * mTmenu must be non-null because toString is called on it first; requestKey is forwarded
     * unchanged with the flag true.
     */
    public void request_hq_27(TypeTmenu mTmenu,List<Integer> requestKey){
        L.i(TAG,"request_hq_27:" + mTmenu.toString());
        HqNetProcess.request_hq_27(mQlApp.mHqNet,mTmenu,requestKey,true);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {

        if (childType == 27 && type == ResponseEvent.TYPE_HQ){
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof StockListData){
                        StockListData mListData = (StockListData) object;
                        // false marks a full reply to a request; the push branch below passes true
                        // so the view can tell the two apart.
                        mView.showHq27Info(false,mListData);
                    }
                    break;
                case HandlerDefine.MSG_PUSH_DATA:
                    if (object instanceof StockListData){
                        StockListData mListData = (StockListData) object;
                        mView.showHq27Info(true,mListData);
                    }
                    break;
            }
        }
    }

}
