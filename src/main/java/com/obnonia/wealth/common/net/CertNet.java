/*
 * Network handler for certificate traffic that passes decoded frames and errors to the rest of the
 * app through EventBus. Incoming frames reach decodeData, which forwards only main type 144 to the
 * inherited reponse_MDBF. Updates and errors are posted as TYPE_CERT ResponseEvents that carry the
 * message id and the main/child type pair.
 */
package com.obnonia.wealth.common.net;

import com.obnonia.net.GlobalNet;
import com.obnonia.net.MC_FrameHead;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.utils.L;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 证书网络请求处理
 */
public class CertNet extends GlobalNet {
    private static final String TAG = CertNet.class.getSimpleName();

    @Override
    public void decodeData(MC_FrameHead head, byte[] expanddata, int datasize) {
        // Frames with any other main type are ignored here.
        if (head.MainType == 144) {
            reponse_MDBF(expanddata, datasize, head);
        }
    }

    @Override
    public void notifyUpdate(int msgId, int mainType, int childType) {
        L.i(TAG, "notifyUpdate--->[" + mainType + "," + childType + "]--->msgId:" + msgId);
        // Passes the inherited mMsgObject as the event payload, so subscribers get the data along
        // with the type pair.
        EventBus.getDefault().post(new ResponseEvent(ResponseEvent.TYPE_CERT, msgId, mainType, childType, mMsgObject));
    }

    @Override
    public void handleError(int msgId, int mainType, int childType, String errMsg) {
        // Errors are published only when their type pair matches the main and child type stored on
        // this instance; errors for any other pair are dropped without an event.
        if (mainType == mMainType && childType == mChildType) {
            L.i(TAG, "send handleError--->[" + mainType + "," + childType + "]--->msgId:" + msgId + "errMsg:" + errMsg);
            EventBus.getDefault().post(new ResponseEvent(ResponseEvent.TYPE_CERT, msgId, mainType, childType, errMsg));
        }
    }
}
