/*
 * Queries the subscription plans for one stock code and shows them in IPO2528View as
 * IPOBuyPlanData rows. Replies are matched on main 37, child 40. Unlike the other IPO presenters,
 * it keeps one list for its whole lifetime. Each reply clears and refills that list, and an error
 * clears it and shows it empty, so the view always holds the same list object.
 */
package com.obnonia.wealth.tradenew.ipo.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.tradenew.ipo.bean.IPOBuyPlanData;
import com.obnonia.wealth.tradenew.ipo.view.IPO2528View;

import java.util.ArrayList;
import java.util.List;

public class IPO2528Presenter extends BasePresenter {
    private static final String TAG = IPO2528Presenter.class.getSimpleName();
    private IPO2528View mView;
    private QlMobileApp qlApp;

    /**
     * Created once in the constructor and handed to the view on every reply. Anyone holding it
     * sees its contents change when the next reply is decoded.
     */
    private List<IPOBuyPlanData> buyPlanDatas;

    public IPO2528Presenter(IPO2528View mView) {
        this.mView = mView;
        qlApp = QlMobileApp.getInstance();
        buyPlanDatas = new ArrayList<>();
    }

    /**
     * 查询认购计划列表
     * @param zqdm 证券代码
     */
    public void request_2528(String zqdm) {
        // Only the stock code is passed, while the listener expects the reply under main 37, child
        // 40.
        NewTradeNetProcess.Request_0X2528(qlApp.mTradeNewNet,
                qlApp.newsAccountInfo,zqdm);
    }

    @Override
    public void ResponseListener(int type, int responseInfo, int mainType, int childType, Object object) {
        if (type == ResponseEvent.TYPE_NEW_TRADE) {
            if (mainType == 37 && childType == 40) {
                L.i(TAG, "onEvent--->type:" + type + "--->[" + responseInfo + "," + childType + "]");
                switch (responseInfo) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        if (object instanceof MDBFNew) {
                            MDBFNew mDbf = (MDBFNew) object;
                            decodeData(mDbf);
                            mView.showBuyPlanDatas(buyPlanDatas);
                        }
                        break;
                    case HandlerDefine.MSG_RET_ERROR:
                        String errormsg = (String) object;
                        L.i(TAG, "errormsg:" + errormsg);
                        // An error empties the list and shows it, so plans from an earlier stock
                        // do not stay on screen.
                        buyPlanDatas.clear();
                        mView.showBuyPlanDatas(buyPlanDatas);
                        break;
                }
            }
        }
    }


    private void decodeData(MDBFNew mDbf) {

        int rowCount = mDbf.GetRecNum();
        // Cleared before filling so rows from the previous reply do not pile up. With zero records
        // the view gets an empty list.
        buyPlanDatas.clear();
        for (int i=0;i<rowCount;i++) {
            mDbf.Goto(i);
            IPOBuyPlanData planData = new IPOBuyPlanData();
            // IPO2521Presenter reads field 183 into stockCode as well.
            planData.stockCode = mDbf.GetFieldValueString(183);
            planData.entrustAmount = mDbf.GetFieldValueString(360);
            planData.entrustMoney = mDbf.GetFieldValueString(417);
            buyPlanDatas.add(planData);
        }



    }


}
