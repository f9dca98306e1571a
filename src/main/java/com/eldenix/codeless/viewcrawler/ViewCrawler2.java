package com.eldenix.codeless.viewcrawler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;

import com.eldenix.codeless.mpmetrics.ResourceReader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 截屏请求所需的数据：各页面的截图与根视图、资源名、类名和要读出的控件属性。
 * 截图任务在主线程执行（ViewSnapshotResponder 投递并等待）。
 */
public class ViewCrawler2 {
    private final Context context;
    private final ViewCrawler.CrawlerConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ClassNames classNames = new ClassNames();
    private ResourceReader.IdNames resourceIds;
    private volatile List<ViewProperty> viewProperties = Collections.emptyList();
    private volatile boolean screenshotOnly;

    public ViewCrawler2(Context context, ViewCrawler.CrawlerConfig config) {
        this.context = context;
        this.config = config;
    }

    public SnapshotTask getSnapshotTask() {
        return new SnapshotTask();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public boolean isScreenshotOnly() {
        return screenshotOnly;
    }

    public ViewCrawler.CrawlerConfig getConfig() {
        return config;
    }

    public synchronized ResourceReader.IdNames getResourceIds() {
        if (resourceIds == null) {
            resourceIds = new ResourceReader.IdNames(context.getPackageName(), context);
        }
        return resourceIds;
    }

    public ClassNames getClassNames() {
        return classNames;
    }

    public List<ViewProperty> getViewProperties() {
        return viewProperties;
    }

    /**
     * 截屏请求的 config：{"screenshot_only": false, "classes": [{"name": "android.widget.TextView",
     * "properties": [{"name": "text", "get": {"selector": "getText"}}]}]}；不认识的类或方法略过。
     */
    public void setRequestConfig(JSONObject requestConfig) {
        List<ViewProperty> props = new ArrayList<>();
        boolean onlyScreenshot = false;
        if (requestConfig != null) {
            onlyScreenshot = requestConfig.optBoolean("screenshot_only", false);
            JSONArray classes = requestConfig.optJSONArray("classes");
            for (int i = 0; classes != null && i < classes.length(); i++) {
                JSONObject cls = classes.optJSONObject(i);
                if (cls == null) {
                    continue;
                }
                try {
                    Class<?> target = Class.forName(cls.optString("name"));
                    JSONArray properties = cls.optJSONArray("properties");
                    for (int j = 0; properties != null && j < properties.length(); j++) {
                        JSONObject p = properties.optJSONObject(j);
                        JSONObject get = p == null ? null : p.optJSONObject("get");
                        if (get != null) {
                            try {
                                props.add(new ViewProperty(p.optString("name"), target,
                                        new ViewProperty.Accessor(target, get.optString("selector"))));
                            } catch (NoSuchMethodException ignored) {
                            }
                        }
                    }
                } catch (ClassNotFoundException ignored) {
                }
            }
        }
        viewProperties = props;
        screenshotOnly = onlyScreenshot;
    }

    // 类到规范名的缓存
    public static class ClassNames extends LruCache<Class, String> {
        ClassNames() {
            super(255);
        }

        @Override
        protected String create(Class klass) {
            return klass.getCanonicalName();
        }
    }

    public static class CachedBitmap {
        private final Bitmap bitmap;

        CachedBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    public static class SnapshotEntry {
        public final String activityName;
        public final String pageTitle;
        public final float scale;
        public final View rootView;
        public final CachedBitmap screenshot;

        SnapshotEntry(String activityName, String pageTitle, float scale, View rootView, CachedBitmap screenshot) {
            this.activityName = activityName;
            this.pageTitle = pageTitle;
            this.scale = scale;
            this.rootView = rootView;
            this.screenshot = screenshot;
        }
    }

    public class SnapshotTask implements Callable<List<SnapshotEntry>> {
        private PathTarget pathTarget;

        public void setPathTarget(PathTarget pathTarget) {
            this.pathTarget = pathTarget;
        }

        @Override
        public List<SnapshotEntry> call() {
            List<SnapshotEntry> entries = new ArrayList<>();
            if (pathTarget == null) {
                return entries;
            }
            for (Activity activity : pathTarget.getActivities()) {
                View root = activity.getWindow().getDecorView().getRootView();
                int width = root.getWidth();
                int height = root.getHeight();
                if (width <= 0 || height <= 0) {
                    continue;
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                root.draw(new Canvas(bitmap));
                int dpi = root.getResources().getDisplayMetrics().densityDpi;
                float scale = dpi != 0 ? 160.0f / dpi : 1.0f;
                String title;
                try {
                    title = SpecterViewTrackHelp.getPageTitle(activity);
                } catch (Exception e) {
                    title = null;
                }
                entries.add(new SnapshotEntry(activity.getClass().getCanonicalName(), title, scale, root,
                        new CachedBitmap(bitmap)));
            }
            return entries;
        }
    }
}
