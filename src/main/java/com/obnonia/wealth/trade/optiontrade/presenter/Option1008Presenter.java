/*
 * Requests option position records for the logged-in option account and turns each returned record
 * into a PositionInfo for the view. The three request_1008 overloads differ only in how the
 * TradePosition bean is built: flag 0, a flag supplied by the caller, or a bean supplied by the
 * caller. All three store the config bean whose keyList decodeData reads, so a request must come
 * before any reply that gets decoded. Replies with main id 16 and child id 8 are decoded, and
 * error replies are only logged.
 */
package com.obnonia.wealth.trade.optiontrade.presenter;

import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.OptionTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.TradeQueryConfigBean;
import com.obnonia.wealth.trade.optiontrade.bean.PositionInfo;
import com.obnonia.wealth.trade.optiontrade.bean.TradePosition;
import com.obnonia.wealth.trade.optiontrade.view.IOption1008View;

import java.util.ArrayList;
import java.util.List;

public class Option1008Presenter extends BasePresenter {
    private String TAG = Option1008Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private IOption1008View mView;
    /**
     * Every request overload sets this field. Its keyList names the extra field ids that are
     * copied from each record into reponseValues.
     */
    private TradeQueryConfigBean mConfigBean;

    public Option1008Presenter(IOption1008View view) {
        mQlApp = QlMobileApp.getInstance();
        mView = view;
    }


    /**
     * This is the default query. It sends flag 0 and market 0 with the account id and trade
     * password taken from the app's option account info.
     */
    public void request_1008(TradeQueryConfigBean configBean) {
        this.mConfigBean = configBean;
        TradePosition bean = new TradePosition();
        bean.zjzh = mQlApp.optionAccountInfo.mBasicInfo.ZJZH;
        bean.tradePwd = mQlApp.optionAccountInfo.mBasicInfo.PassWord;
        bean.flag = 0;
        bean.market = 0;
        OptionTradeNetProcess.Request_1008(mQlApp.mTradeOptionNet, bean);
    }

    /**
     * Sends the caller's bean unchanged, so the caller must fill in the account, password, flag
     * and market.
     */
    public void request_1008(TradePosition bean, TradeQueryConfigBean configBean) {
        this.mConfigBean = configBean;
        OptionTradeNetProcess.Request_1008(mQlApp.mTradeOptionNet, bean);
    }

    /**
     * Works like the one-argument form, but the position argument becomes the flag. For example,
     * position 2 sends flag 2 with market 0.
     */
    public void request_1008(TradeQueryConfigBean configBean, int position) {
        this.mConfigBean = configBean;
        TradePosition bean = new TradePosition();
        bean.zjzh = mQlApp.optionAccountInfo.mBasicInfo.ZJZH;
        bean.tradePwd = mQlApp.optionAccountInfo.mBasicInfo.PassWord;
        bean.flag = position;
        bean.market = 0;
        OptionTradeNetProcess.Request_1008(mQlApp.mTradeOptionNet, bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int iParam1, int iParam2, Object object) {
        //请求的数据类型ID
        if (type != ResponseEvent.TYPE_OPTION_TRADE || iParam1 != 16)
            return;
        // Child id 8 is the only one decoded here. Replies for 1007, 100B, 100F and 1011 carry
        // other child ids and are skipped.
        if (iParam2 != 8)
            return;
        L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + iParam2 + "]");
        switch (resultCode) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (object instanceof MDBFNew) {
                    List<PositionInfo> mPositionInfos = decodeData((MDBFNew) object);
                    // The view gets the decoded list and also the raw MDBFNew, so it can read
                    // fields this method does not map.
                    mView.showOption1008Data(mPositionInfos, (MDBFNew) object);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                String msg = (String) object;
                L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                break;
        }
    }

    /**
     * Walks every record by index. Goto(i) moves the cursor, so the GetField calls that follow
     * read record i. When GetRecNum returns 0, the result is an empty list.
     */
    private List<PositionInfo> decodeData(MDBFNew object) {
        List<PositionInfo> mPositionInfos = new ArrayList<>();
        int recNum = object.GetRecNum();
        for (int i = 0; i < recNum; i++) {
            object.Goto(i);
            PositionInfo positionInfo = new PositionInfo();
            positionInfo.reponseValues.clear();
            // Each configured field id is stored trimmed and keyed by its id, so a duplicate id
            // simply overwrites the same entry.
            for (int fieldId : mConfigBean.keyList) {
                positionInfo.reponseValues.put(fieldId, object.GetFieldValueString(fieldId).trim());
            }
            positionInfo.hyName = object.GetFieldValueString(737);//合约名称
            positionInfo.type = object.GetFieldValueINT(1032);//投机套保标志
            positionInfo.tradeMarket = object.GetFieldValueINT(22);//交易市场
            positionInfo.gdzh = object.GetFieldValueString(190);//股东代码
            positionInfo.kysl = object.GetFieldValueString(212).trim();//可用数量
            // Normalizes the available quantity to a whole-number string. "12.00" parses to 12.0
            // and truncates to "12", "007" becomes "7", and an empty value stays empty. A value
            // that is not numeric throws NumberFormatException.
            if (positionInfo.kysl.contains(".")) {
                positionInfo.kysl = (int) Float.parseFloat(positionInfo.kysl) + "";
            } else if (!positionInfo.kysl.isEmpty()) {
                positionInfo.kysl = "" + Integer.parseInt(positionInfo.kysl);
            }

            positionInfo.hydm = object.GetFieldValueString(736);//合约代码
            positionInfo.typeName = object.GetFieldValueString(1752);//类型名称
            positionInfo.fdyk = object.GetFieldValueString(198);//浮动盈亏
            positionInfo.isHasPosition = true;  //是否有持仓
            positionInfo.num = object.GetFieldValueString(210);//数量
            positionInfo.hyType = object.GetFieldValueString(1704);//合约类型
            positionInfo.bdFlag = object.GetFieldValueINT(1751);//保值标志
            positionInfo.bdName = object.GetFieldValueString(1754);//保值名称
            positionInfo.CBJ = object.GetFieldValueString(285);//持仓价
            positionInfo.buyCb = object.GetFieldValueString(288);//买开成本
            positionInfo.bzj = object.GetFieldValueString(1755);//保证金
            positionInfo.sjcc = object.GetFieldValueString(287);//双进持仓 买开-卖开  /2
            positionInfo.xqj = object.GetFieldValueString(1801);//行权价
            positionInfo.xj = object.GetFieldValueString(192);//现价
            positionInfo.ccjj = object.GetFieldValueString(263);//持仓均价
            // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to
            // CBJ.
            positionInfo.cjjj = TextUtils.isEmpty(positionInfo.ccjj) ? positionInfo.CBJ : positionInfo.ccjj;//成交均价 当没有 持仓均价时，显示 持仓价
            mPositionInfos.add(positionInfo);
        }

        return mPositionInfos;
    }
}
