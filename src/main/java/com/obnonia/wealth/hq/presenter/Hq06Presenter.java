/*
 * Asks the quote server for command 145,06 with the last saved CRC, and keeps the new CRC when the
 * reply reports an update. The reply's update flag is passed to the view. The CRC string is stored
 * under "hq_06_crc32" only when that flag is 1; otherwise the next request sends the old value
 * again.
 */
package com.obnonia.wealth.hq.presenter;

import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBF;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.GlobalNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.view.IHq06View;

public class Hq06Presenter extends BasePresenter {

    private static final String TAG = Hq06Presenter.class.getSimpleName();

    private QlMobileApp mQlApp;
    private IHq06View mView;

    public Hq06Presenter(IHq06View view) {
        this.mView = view;
        this.mQlApp = QlMobileApp.getInstance();
    }


    public void requestHq06() {
        /**
         * 请求主推服务命令 145,06，携带上次保存的crc32
         */
        String crc = mQlApp.spUtils.getString("hq_06_crc32", "0");
        // An empty stored value is sent as "0", the same as when nothing was saved.
        if (TextUtils.isEmpty(crc)) {
            crc = "0";
        }
        GlobalNetProcess.request_145_06(mQlApp.mHqNet, crc);
    }


    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
        if (childType == 6 && type == ResponseEvent.TYPE_HQ) {
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            switch (resultCode) {
                case HandlerDefine.MSG_UPDATE_DATA://主推服务命令 145,06
                    if (object instanceof MDBF) {
                        mView.showHq06Info(decode((MDBF) object));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Field 20 holds the CRC as a string and field 21 the update flag; any flag other than 1
     * leaves the stored CRC unchanged.
     */
    private int decode(MDBF mdbf) {
        String crc32_byte = mdbf.GetFieldValueString(20);
        int updateFlag = mdbf.GetFieldValueINT(21);
        L.i(TAG, "updateFlag:" + updateFlag);
        if (updateFlag == 1) {
            mQlApp.spUtils.putString("hq_06_crc32", crc32_byte);
        }
        return updateFlag;
    }

}
