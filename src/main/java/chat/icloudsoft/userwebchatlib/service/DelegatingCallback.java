/*
 * Forwards each finished download to the wrapped FinishDownImageCallBack with the same File and
 * does no other work, so it fits anywhere a FinishDownImageCallBack is expected.
 */
package chat.icloudsoft.userwebchatlib.service;

import chat.icloudsoft.userwebchatlib.data.callback.FinishDownImageCallBack;

import java.io.File;

class DelegatingCallback implements FinishDownImageCallBack {
    private final FinishDownImageCallBack delegate;
    private final SendMessageHandler handler;


    DelegatingCallback(SendMessageHandler handler, FinishDownImageCallBack delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }

    @Override
    public void FinishDownLoad(File file) {
        delegate.FinishDownLoad(file);
    }
}
