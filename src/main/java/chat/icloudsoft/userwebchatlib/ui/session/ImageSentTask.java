package chat.icloudsoft.userwebchatlib.ui.session;

import chat.icloudsoft.userwebchatlib.data.database.MessageDao;

class ImageSentTask implements Runnable {
    final ImageSendCallback source;

    ImageSentTask(ImageSendCallback source) {
        this.source = source;
    }

    /**
     * Marks the image as sent ("1") in both the bean and the database, then notifies the view.
     * Skipped when no record exists for uploadCallback.msgId.
     */
    @Override
    public void run() {
        /**
         * 检查消息是否已经未返回并被删除，若Dao已经不存在，则不用操作
         */
        if (MessageDao.isNotExistByMsgId(source.uploadCallback.msgId)) {
            return;
        }
        source.uploadCallback.messBean.getImcc().getRequest().setsendStatus("1");
        MessageDao.updateSendStatus(source.uploadCallback.msgId, "1");
        source.uploadCallback.presenter.mView.onImageSent();
    }
}
