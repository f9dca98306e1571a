/*
 * Base for presenters that take ResponseEvent results from EventBus on the main thread. Subclasses
 * call register before results should arrive and unregister when done; both check a local flag as
 * well as EventBus, so repeated calls act once. onEvent unpacks each event and passes its fields
 * to both ResponseListener overloads: the abstract one and an optional one that also gets the page
 * id.
 */
package com.obnonia.wealth.base;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePresenter {
    private static final String TAG = BasePresenter.class.getSimpleName();
    private boolean isResgister = false;

    /**
     * 注册EventBus
     */
    public void register() {
        // Registers only when neither EventBus nor the local flag shows a subscription, so calling
        // twice is harmless.
        if (!EventBus.getDefault().isRegistered(this) && !isResgister) {
            EventBus.getDefault().register(this);
            isResgister = true;
        }
    }

    /**
     * 取消注册EventBus
     */
    public void unregister() {
        if (EventBus.getDefault().isRegistered(this) && isResgister) {
            EventBus.getDefault().unregister(this);
            isResgister = false;
        }
    }

    /**
     * 获取EventBus发送的事件，同时区分大类和小类
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResponseEvent event) {
        int type = event.getType();
        int resultCode = event.getResultCode();
        int childType = event.getChildType();
        int mainType = event.getMainType();
        Object object = event.getObject();
        int pageId = event.getPageId();
        // Both overloads get every event; subclasses that care about pageId override the second
        // one and filter there.
        ResponseListener(type, resultCode, mainType, childType, object);
        ResponseListener(type, resultCode, mainType, childType, object, pageId);
    }

    public abstract void ResponseListener(int type, int resultCode, int mainType, int childType, Object object);

    /**
     * Empty by default, so overriding it is optional.
     */
    protected void ResponseListener(int type, int resultCode, int mainType, int childType, Object object, int pageId) {
    }
}
