package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Stand-in for ProgressManager (me.jessyan.progressmanager), written from this app's calls.
 * <p>
 * Listeners are registered per URL. An OkHttpClient built from a builder passed through
 * {@link #with} reports the download progress of each response whose request URL has listeners;
 * requests made by other clients are not seen.
 */
public class ProgressManager {

    private static volatile ProgressManager instance;

    private final Map<String, List<ProgressListener>> responseListeners = new WeakHashMap<String, List<ProgressListener>>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        if (instance == null) {
            synchronized (ProgressManager.class) {
                if (instance == null) {
                    instance = new ProgressManager();
                }
            }
        }
        return instance;
    }

    public void addResponseListener(String url, ProgressListener listener) {
        synchronized (responseListeners) {
            List<ProgressListener> list = responseListeners.get(url);
            if (list == null) {
                list = new CopyOnWriteArrayList<ProgressListener>();
                responseListeners.put(url, list);
            }
            list.add(listener);
        }
    }

    /**
     * Adds the progress reporting to a client builder.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                List<ProgressListener> listeners;
                synchronized (responseListeners) {
                    listeners = responseListeners.get(chain.request().url().toString());
                }
                if (listeners == null || response.body() == null) {
                    return response;
                }
                return response.newBuilder()
                        .body(new ProgressResponseBody(response.body(), listeners))
                        .build();
            }
        });
    }

    private final class ProgressResponseBody extends ResponseBody {
        private final ResponseBody delegate;
        private final List<ProgressListener> listeners;
        private final long id = System.nanoTime();
        private BufferedSource source;

        ProgressResponseBody(ResponseBody delegate, List<ProgressListener> listeners) {
            this.delegate = delegate;
            this.listeners = listeners;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(delegate.source()) {
                    private long read;
                    private int lastPercent = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n;
                        try {
                            n = super.read(sink, byteCount);
                        } catch (IOException e) {
                            error(e);
                            throw e;
                        }
                        if (n > 0) {
                            read += n;
                        }
                        ProgressInfo info = new ProgressInfo(id, read, contentLength());
                        // One report per percent step, and one at the end.
                        if (info.getPercent() != lastPercent || n == -1) {
                            lastPercent = info.getPercent();
                            progress(info);
                        }
                        return n;
                    }
                });
            }
            return source;
        }

        private void progress(final ProgressInfo info) {
            for (final ProgressListener l : listeners) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onProgress(info);
                    }
                });
            }
        }

        private void error(final Exception e) {
            for (final ProgressListener l : listeners) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onError(id, e);
                    }
                });
            }
        }
    }
}
