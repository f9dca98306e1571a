/*
 * Requests the user verification details (main/child type 0x29/0x10) and hands them to an
 * ITrade2910View. ResponseListener filters the reply, and decode fills a fresh
 * VerificationUserInfo from the MDBFNew. The view gets that object on success or the message
 * String on error; other reply codes are ignored. Contact and email values arrive as
 * comma-separated strings, and removeRepeatData splits and deduplicates them before they are added
 * to the lists.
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
import com.obnonia.wealth.tradenew.common.bean.VerificationUserInfo;
import com.obnonia.wealth.tradenew.common.view.ITrade2910View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Trade2910Presenter extends BasePresenter {
    private static final  String TAG =Trade2910Presenter.class.getSimpleName();
    private ITrade2910View mView;
    private QlMobileApp qlApp = QlMobileApp.getInstance();
    private VerificationUserInfo userInfo;


    public  Trade2910Presenter(ITrade2910View view){
        mView = view;
    }

    public void  request_2910(){
        NewTradeNetProcess.Request_2910(qlApp.mTradeNewNet, qlApp.newsAccountInfo);
    }

    @Override
    public void ResponseListener(int type, int Code, int MainType, int ChildType, Object obj) {
        if(type== ResponseEvent.TYPE_NEW_TRADE && MainType == 0x29 && ChildType == 0x10){
            L.i(TAG, "onEvent--->type:" + type + "--->[" + Code + "," + ChildType + "]");
            switch(Code){
                case HandlerDefine.MSG_UPDATE_DATA:
                    if(obj instanceof MDBFNew){
                        decode((MDBFNew)obj);
                        mView.show2910SucessMsg(userInfo);
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    String msg = (String)obj;
                    L.e(TAG,"msg:"+msg);
                    mView.show2910ErrorMsg(msg);
                    break;
            }
        }
    }

    /**
     * A new VerificationUserInfo is built per reply, so its lists hold only this reply's entries.
     * Empty contact or email fields leave their list untouched.
     */
    private void decode(MDBFNew mdbf) {
        userInfo = new VerificationUserInfo();
        userInfo.result = mdbf.GetFieldValueString(1961);
        String str = mdbf.GetFieldValueString(1963);//手机号
        if(!TextUtils.isEmpty(str) )userInfo.contactListEncrypt.addAll(removeRepeatData(str));
        str = mdbf.GetFieldValueString(1981);//邮箱
        if(!TextUtils.isEmpty(str)) userInfo.emailListEncrypt.addAll(removeRepeatData(str));
        str = mdbf.GetFieldValueString(1982);
        // Field 1982 is stored as received, without splitting.
        userInfo.sendWays = str;
    }

    /**
     * Strips every space, splits on commas, skips empty pieces and keeps one copy of each value.
     * For example "a, b,,a" becomes "a,b,,a", then the pieces a, b, empty, a, giving a and b.
     */
    private List<String> removeRepeatData(String records){
        Map<String,String> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        String[] arrayStr = records.replace(" ","").split(",");
        for(String str:arrayStr){
            if(TextUtils.isEmpty(str)) continue;
            map.put(str,str);
        }

        // Values come out in HashMap iteration order, which need not match their order in the
        // input string.
        for (Map.Entry<String,String> entry:map.entrySet()){
            list.add(entry.getValue());
        }
        return list;
    }
}
