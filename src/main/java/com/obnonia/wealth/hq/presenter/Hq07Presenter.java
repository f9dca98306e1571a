/*
 * Decodes a record packet that arrives for market responses with sub-code 7 and main code 145,
 * turns each record into a ManageBean and stores the list in the app's shared storage before
 * telling the view to refresh. ResponseListener filters by event type, sub-code and main code, and
 * on an update status hands the MDBF packet to decodeData. The view is notified only after
 * decoding and storing finish, and showHq07Info is passed no data. No request is sent from this
 * class, so it only reacts to replies requested elsewhere.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBF;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.jsonbean.ManageBean;
import com.obnonia.wealth.hq.view.IHq07View;

import java.util.ArrayList;
import java.util.List;

/**
 * 香港市场管理人员名单
 *
 */

public class Hq07Presenter extends BasePresenter{

    private static final String TAG = Hq07Presenter.class.getSimpleName();

    private IHq07View mView;
    private QlMobileApp mQlApp;

    public Hq07Presenter(IHq07View view)
    {
        this.mQlApp = QlMobileApp.getInstance();
        this.mView = view;
    }



    @Override
    public void ResponseListener(int type, int status, int mainCode, int subCode,
                                Object obj) {
        {
            // All three filters must match; any other event type, sub-code or main code is dropped
            // without logging.
            if(ResponseEvent.TYPE_HQ == type)
            {
                if(subCode == 7) {
                    if(mainCode == 145){

                        L.i(TAG, "onEvent--->type:"+type+"--->["+status+","+subCode+"]");

                        switch (status) {
                            case HandlerDefine.MSG_UPDATE_DATA:

                                // A payload of any other type is ignored and the view is not
                                // notified.
                                if(obj instanceof MDBF)
                                {
                                    decodeData((MDBF) obj);

                                    mView.showHq07Info();
                                }
                                break;
                        }
                    }

                }
            }
        }
    }

    /**
     * Walks the packet's records by index from 0 to GetRecNum() minus one and reads integer fields
     * 22 and 23 and string field 24 into a new bean for each record; the field getters are called
     * only after Goto(i) selects record i.
     */
    private List<ManageBean> decodeData(MDBF mdbf)
    {
        List<ManageBean> manageList = new ArrayList<>();;

        // 获取数据包记录条数
        int num = mdbf.GetRecNum();

        for (int i = 0; i < num; i++) {
            mdbf.Goto(i);


            ManageBean hq153bean = new ManageBean();

            hq153bean.startNum = mdbf.GetFieldValueINT(22);
            hq153bean.endNum = mdbf.GetFieldValueINT(23);
            hq153bean.manageName = mdbf.GetFieldValueString(24);



            manageList.add(hq153bean);
        }

        // An empty packet stores nothing, so whatever list is already saved under this key stays
        // in place.
        if(manageList.size() > 0)
        {
            mQlApp.spUtils.putDataList("hk_mamage_name", manageList);
        }

        return manageList;
    }
}
