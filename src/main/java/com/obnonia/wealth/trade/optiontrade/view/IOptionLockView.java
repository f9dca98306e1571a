package com.obnonia.wealth.trade.optiontrade.view;

import android.os.Bundle;

import com.obnonia.wealth.trade.optiontrade.bean.LockUnLockBean;

import java.util.List;

/**
 * Lock screen view. The presenter treats a true getLockState as lock and false as unlock, and it
 * reads getCurInfo for every confirmation.
 */
public interface IOptionLockView {

    /**
     * 返回当前勾选类型
     * @return
     */
    boolean getLockState();

    /**
     * 请求最大可锁定数量
     * @param item
     */
    void requestMaxAmount(LockUnLockBean item);

    /**
     * 显示二次确认框
     * @param bundle
     */
    void showSecondConfirmDialog(Bundle bundle);

    /**
     * 显示数据
     * @param lockUnLockBeens
     */
    void setListData(List<LockUnLockBean> lockUnLockBeens);

    /**
     * 发送下单请求
     * @param mCurInfo
     */
    void sendOrderRequest(LockUnLockBean mCurInfo);

    /**
     * 返回选中对象
     * @return
     */
    LockUnLockBean getCurInfo();
}
