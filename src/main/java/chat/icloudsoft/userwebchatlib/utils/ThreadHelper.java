package chat.icloudsoft.userwebchatlib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主线程与工作线程切换
 */
public class ThreadHelper {

    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService sWorker = Executors.newCachedThreadPool();

    /**
     * 在主线程执行
     */
    public static void postUIThread(Runnable runnable) {
        sUiHandler.post(runnable);
    }

    /**
     * 在工作线程执行（下载、文件扫描等耗时任务）
     */
    public static void postWorkerThread(Runnable runnable) {
        sWorker.execute(runnable);
    }
}
