/*
 * Receives replies to the warning requests built by WarningRequest and forwards them on EventBus
 * as ResponseEvent tagged TYPE_WARNING; errors are forwarded only when they belong to the request
 * types last set on this object.
 */
package com.obnonia.wealth.common.net;

import com.obnonia.net.GlobalNet;
import com.obnonia.net.MC_FrameHead;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.utils.L;

import org.greenrobot.eventbus.EventBus;

/**
 * 作用：对[150.1]的网络请求操作（设置预警),[150.2]查询（设置的预警条件）
 */
public class WarningNet extends GlobalNet {

    private static final String TAG = WarningNet.class.getSimpleName();

    @Override
    public void decodeData(MC_FrameHead head, byte[] expanddata, int datasize) {
        // Frames of any other main type are ignored.
        if (head.MainType == 0x96) {
            reponse_MDBF(expanddata, datasize, head);
        }
    }

    @Override
    public void notifyUpdate(int msgId, int mainType, int childType) {
        // The payload is the inherited mMsgObject field rather than a parameter.
        EventBus.getDefault().post(new ResponseEvent(ResponseEvent.TYPE_WARNING, msgId, mainType, childType, mMsgObject));
    }

    @Override
    public void handleError(int msgId, int mainType, int childType, String errMsg) {

        // Only errors whose types match the pair last set by setMainType and setChildType are
        // posted, with the error text as payload; all others are dropped without logging.
        if (mainType == this.mMainType && childType == this.mChildType) {
            L.e(TAG, "send handleError--->[" + mainType + "," + childType + "]--->msgId:" + msgId + "errMsg:" + errMsg);
            EventBus.getDefault().post(new ResponseEvent(ResponseEvent.TYPE_WARNING, msgId, mainType, childType, errMsg));
        }
    }
}
