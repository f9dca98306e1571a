/*
 * Fetches a menu for a market and type, then fills each menu entry from a later stock-list result
 * and hands the finished list to the view. request_hq_26 only sends the request. ResponseListener
 * handles two kinds of result on this one presenter: a childType 26 result stores the menu in
 * mMenuLists, and a childType 36 result copies stock names and prior-close values into it by
 * position. The 26 result has to arrive before the 36 one, because the 36 branch reads mMenuLists
 * but never sets it.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.HqNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.TypeTmenu;
import com.obnonia.wealth.hq.bean.jsonbean.TMenu;
import com.obnonia.wealth.hq.view.IHq26View;

import java.util.List;

public class Hq26Presenter extends BasePresenter {

    private static final String TAG = Hq26Presenter.class.getSimpleName();

    private IHq26View mView;
    private QlMobileApp mQlApp;

    public Hq26Presenter(IHq26View view) {
        mView = view;
        mQlApp = QlMobileApp.getInstance();
    }

    public void request_hq_26(int market , int type){
        HqNetProcess.request_hq_26(mQlApp.mHqNet,market,type);
    }

    /**
     * Menu entries from the last 26 result; the 36 branch edits these same objects in place and
     * passes them to the view.
     */
    private List<TypeTmenu> mMenuLists;

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {

        if (type == ResponseEvent.TYPE_HQ) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (childType == 26){

                        if (object instanceof TMenu) {
                            TMenu tMenu = (TMenu) object;
                            mMenuLists = tMenu.menuList;
                        }
                    }else if (childType == 36){
                        int i = 0;
                        // The i-th stock is written into the i-th menu entry, so the stock list
                        // must be in menu order and no longer than the menu; three stocks, for
                        // example, update entries 0, 1 and 2.
                        List<StockInfo> mStockList = (List<StockInfo>) object;
                        for (StockInfo info:mStockList) {
                            mMenuLists.get(i).name = info.zqmc;
                            mMenuLists.get(i).yesterday = NumConverter.Int2Decimal(info.yesterday,info.priceTimes,info.priceTimes);
                            L.i(TAG, "info.zqmc=="  + info.zqmc + ";info.zqdm=="  + info.zqdm +
                                    ";info.market=="  + (int) info.market);
                            i++;
                        }

                        mView.showHq26Info(mMenuLists);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
