package chat.icloudsoft.userwebchatlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import chat.icloudsoft.userwebchatlib.R;

/**
 * 消息发送状态：发送中显示进度圈，失败显示失败图标，成功时都隐藏。
 * 发送中超过 SEND_DELAY 仍未成功，回调 SendDelayListener.onSendFailed。
 */
public class CustomProgressView extends FrameLayout {

    static final long SEND_DELAY = 30 * 1000;

    private final ProgressBar progressBar;
    private final ImageView failedView;
    private SendDelayListener sendDelayListener;
    private boolean delaying;
    private final Runnable delayTask = new DelayTask(this);

    public CustomProgressView(Context context) {
        this(context, null);
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        failedView = new ImageView(context);
        failedView.setImageResource(R.drawable.chat_send_failed);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(failedView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        failedView.setVisibility(GONE);
    }

    public void showSending() {
        progressBar.setVisibility(VISIBLE);
        failedView.setVisibility(GONE);
        if (!delaying) {
            delaying = true;
            postDelayed(delayTask, SEND_DELAY);
        }
    }

    public void showSendSuccess() {
        setCleanDelay();
        progressBar.setVisibility(GONE);
        failedView.setVisibility(GONE);
    }

    public void showSendFailed() {
        setCleanDelay();
        progressBar.setVisibility(GONE);
        failedView.setVisibility(VISIBLE);
    }

    public void setSendDelayListener(SendDelayListener sendDelayListener) {
        this.sendDelayListener = sendDelayListener;
    }

    public boolean isSendDelaying() {
        return delaying;
    }

    /**
     * 取消发送超时
     */
    public void setCleanDelay() {
        removeCallbacks(delayTask);
        delaying = false;
    }

    /**
     * true 立即显示失败图标（不等列表刷新），false 隐藏
     */
    public void setFlag(boolean failed) {
        if (failed) {
            progressBar.setVisibility(GONE);
        }
        failedView.setVisibility(failed ? VISIBLE : GONE);
    }

    void onDelayEnd() {
        delaying = false;
        if (sendDelayListener != null) {
            sendDelayListener.onSendFailed();
        }
    }

    /**
     * 发送超时回调
     */
    public interface SendDelayListener {
        void onSendFailed();
    }

    /**
     * 列表中的发送进度回调
     */
    public interface OnProgressListener extends SendDelayListener {
    }

    static final class DelayTask implements Runnable {
        final CustomProgressView view;

        DelayTask(CustomProgressView view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.onDelayEnd();
        }
    }
}
