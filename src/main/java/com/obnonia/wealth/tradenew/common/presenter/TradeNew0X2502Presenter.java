/*
 * Requests funds for every money type under a caller-chosen main/child type and builds one
 * MoneyInfoBean per currency for an ITrade0X2502View. request_0X2502 stores the types it sends so
 * ResponseListener can match the reply. decodeData then turns each record into a bean and adds a
 * MoneyBean per column of the optional HomePageConfigBean. It orders the result into
 * lastMoneyInfoList, which the view receives. The ordering rule depends on mQlApp.qsdm: one branch
 * moves money type 4 first, and the DONGFANG branch keeps only types found in
 * NewTradeGlobalUtil.maximumSupportMoneytypesBeans.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.MoneyInfoBean;
import com.obnonia.wealth.tradenew.common.jsonbean.HomePageConfigBean;
import com.obnonia.wealth.tradenew.common.utils.NewTradeGlobalUtil;
import com.obnonia.wealth.tradenew.common.view.ITrade0X2502View;
import com.obnonia.wealth.tradenew.constant.QSDM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeNew0X2502Presenter extends BasePresenter {
    private static final String TAG = TradeNew0X2502Presenter.class.getSimpleName();
    private ITrade0X2502View mView;
    private int mainType;
    private int childType;
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private List<MoneyInfoBean> mMoneyInfoList;
    /**
     * Final ordered list given to the view; mMoneyInfoList is the working list in server order.
     * Both are recreated by every decode.
     */
    private List<MoneyInfoBean> lastMoneyInfoList;
    private HomePageConfigBean mHomePageConfigBean;

    public TradeNew0X2502Presenter(ITrade0X2502View view, HomePageConfigBean bean) {
        mView = view;
        mHomePageConfigBean = bean;
    }

    public void request_0X2502( int mainType, int childType) {
        this.mainType = mainType;
        this.childType = childType;
        // The last argument is where Trade2502Presenter passes its money type; here it is always
        // 0.
        NewTradeNetProcess.Request_0X2502(mQlApp.mTradeNewNet, mQlApp.newsAccountInfo, mainType, childType ,0);
    }

    @Override
    public void ResponseListener(int type, int Code, int MainType, int ChildType, Object obj) {
        if (type == ResponseEvent.TYPE_NEW_TRADE && MainType == this.mainType && ChildType == this.childType) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + Code + "," + ChildType + "]");
            switch (Code) {
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (obj instanceof MDBFNew) {
                        decodeData((MDBFNew) obj);
                        mView.showTrade0X2502Info(lastMoneyInfoList );
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    String msg = (String) obj;
                    mView.showError(msg);
                    L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                    break;
                default:
                    break;
            }
        }
    }

    private void decodeData(MDBFNew mdbf) {
        //存放每个币种的数据
        MoneyInfoBean bean;
        lastMoneyInfoList = new ArrayList<>();
        mMoneyInfoList = new ArrayList<>();
        int num = mdbf.GetRecNum();
        for (int i = 0; i < num; i++) {
            mdbf.Goto(i);
            bean = new MoneyInfoBean();
            bean.moneyType =mdbf.GetFieldValueString(200);//货币类型

            if (mQlApp.qsdm == QSDM.DONGFANG) {
                bean.totalMoney = mdbf.GetFieldValueString(2010);//总资产
            } else {
                bean.totalMoney = mdbf.GetFieldValueString(1129);//总资产
            }
            // An empty total is replaced with "0"; the remaining fields keep their raw values.
            if (bean.totalMoney.equals("")) {
                bean.totalMoney = "0";
            }
            bean.exChangeRate = mdbf.GetFieldValueString(678);//汇率
            bean.totalStkValue = mdbf.GetFieldValueString(1130);//总市值

            bean.moneyName = mdbf.GetFieldValueString(201);//货币名
            bean.deposite = mdbf.GetFieldValueString(210);//币种余额
            bean.avaiable = mdbf.GetFieldValueString(212);//币种可用
            bean.buyAble = mdbf.GetFieldValueString(216);//ONLINE可买资金

            // Without a config bean no MoneyBeans are added, and comCashAvailable and frozenMoney
            // are left unset.
            if (mHomePageConfigBean != null) {
                for (HomePageConfigBean.MoneytypedataBean.ColumnsBean mColumnsBean : mHomePageConfigBean.getMoneytypedata().getColumns()) {
                    MoneyInfoBean.MoneyBean mMoneyBean = new MoneyInfoBean.MoneyBean();//每个币种
                    // moneyType must hold a decimal integer here, since Integer.parseInt throws
                    // NumberFormatException otherwise.
                    mMoneyBean.bz = Integer.parseInt(bean.moneyType + "");
                    mMoneyBean.name = mColumnsBean.getName();
                    mMoneyBean.no = mColumnsBean.getFild_no();
                    // Each configured column reads its own field number from the current record,
                    // so the column list decides which extra values a currency carries.
                    mMoneyBean.value = mdbf.GetFieldValueString(mColumnsBean.getFild_no());

                    // Two kinds of column also get copied onto the bean: field 0x78B becomes
                    // comCashAvailable, and field 0x279 or 1933 becomes frozenMoney, each with
                    // empty replaced by "0". If several columns match, the last one wins.
                    if (mMoneyBean.no == 0x78B) { //可用金额
                        bean.comCashAvailable = mMoneyBean.value;
                        if (TextUtils.isEmpty(bean.comCashAvailable)) {
                            bean.comCashAvailable = "0";
                        }
                    } else {
                        if (mMoneyBean.no == 0x279 || mMoneyBean.no == 1933) {//冻结金额
                            bean.frozenMoney = mMoneyBean.value;
                            if (TextUtils.isEmpty(bean.frozenMoney)) {
                                bean.frozenMoney = "0";
                            }
                        }
                    }
                    bean.moneyList.add(mMoneyBean);
                }
            }
           mMoneyInfoList.add(bean);
        }
        // For qsdm other than 106, money type "4" is moved to the front and the others keep
        // server order. For example, [1,4,2] becomes [4,1,2].
        if(mQlApp.qsdm !=QSDM.DONGFANG) {
            for(int i=0;i< mMoneyInfoList.size();i++){
                MoneyInfoBean info = mMoneyInfoList.get(i);
                //币种"4"排在第一位
                if(TextUtils.equals(info.moneyType,"4")){
                    lastMoneyInfoList.add(info);
                    // remove(i) removes by position; only the first type-4 record is moved, and
                    // later ones stay in place.
                    mMoneyInfoList.remove(i);
                    break;
                }
            }
            lastMoneyInfoList.addAll(mMoneyInfoList);
        }else{
            //以币种在支持列表中的下标为键，不在列表中的币种不显示
            HashMap<Integer , MoneyInfoBean> map = new HashMap<>();
            // All unsupported types share key -1; two records of the same supported type also
            // share a key, so only the later one is kept.
            for(MoneyInfoBean info:mMoneyInfoList){
                map.put(getIndexByMoneyType(info) , info);
            }
            // Output follows HashMap iteration order over the index keys, not server order.
            for (Map.Entry<Integer , MoneyInfoBean>mapEntry : map.entrySet()){
                if(mapEntry.getKey()!=-1){
                    lastMoneyInfoList.add(mapEntry.getValue());
                }
            }
        }
    }

    /**
     * Returns the first position in maximumSupportMoneytypesBeans whose money type, as a string,
     * equals info.moneyType, or -1 if none does. With supported types 1, 2, 4 and moneyType "4" it
     * returns 2.
     */
    private int getIndexByMoneyType(MoneyInfoBean info) {
        int index = -1;
        for (int j = 0; j < NewTradeGlobalUtil.maximumSupportMoneytypesBeans.size(); j++) {
            //matchning Moneytype
            if (info.moneyType.equals(NewTradeGlobalUtil.maximumSupportMoneytypesBeans.get(j).getMoneytype() + ""))
                return j;
        }
        return index;
    }
}
