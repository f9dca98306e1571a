/*
 * Renders views or an activity's window into Bitmaps and writes bitmaps as JPEG into the app's
 * external cache directory. Each capture method sizes an ARGB_8888 bitmap from the content it has
 * to hold and then draws into it through a Canvas. The two save methods first refuse to run on the
 * main thread. saveBitmap keeps one File in a static field and overwrites it on every call.
 * saveBitmapToPath replaces the file of the given name and returns its absolute path, or an empty
 * string when writing fails.
 */
package com.eldenix.codeless.Screenshot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BitmapUtil {
    /**
     * Set by the first saveBitmap call, under that call's Context's external cache dir, and reused
     * by every later call.
     */
    private static File cacheFile;
    private static String cacheFileName = "screen_test.png";
    static String logTag = "SpecterBitmapUtil";

    /**
     * Height is the sum of the children's heights, so content scrolled out of sight is included,
     * while the width stays the view's current width. For example, one 3000 px child in a 1080 px
     * wide view gives a 1080×3000 bitmap. With no children or a zero width, createBitmap throws,
     * because both sizes must be positive.
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        int childCount = scrollView.getChildCount();
        int height = 0;
        for (int i = 0; i < childCount; i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Log.d(logTag, "实际高度:" + height);
        Bitmap result = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        scrollView.draw(canvas);
        return result;
    }

    /**
     * Copies the decor view's drawing cache, cropped from the origin to the default display's
     * width and height, then frees the cache. The visible frame read into rect is only printed.
     */
    public static Bitmap captureActivity(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap drawingCache = decorView.getDrawingCache();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int top = rect.top;
        System.out.println(top);
        // The crop has to lie inside the drawing cache's bounds, since createBitmap rejects a
        // region larger than its source.
        Bitmap result = Bitmap.createBitmap(drawingCache, 0, 0, activity.getWindowManager().getDefaultDisplay().getWidth(), activity.getWindowManager().getDefaultDisplay().getHeight());
        decorView.destroyDrawingCache();
        return result;
    }

    /**
     * Inflates every adapter item, not only the visible rows, and stacks their images top to
     * bottom. The result's height is the sum of the measured item heights, so 20 rows of 120 px
     * give a bitmap 2400 px tall.
     */
    public static Bitmap captureListView(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int count = adapter.getCount();
        int height = 0;
        List bitmaps = new ArrayList();
        for (int position = 0; position < count; position++) {
            View view = adapter.getView(position, null, listView);
            // EXACTLY fixes the width to the list's. UNSPECIFIED lets each item take its natural
            // height.
            view.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // A view fresh from the adapter has no size until it is laid out, so this has to come
            // before its drawing cache is built.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            bitmaps.add(view.getDrawingCache());
            height += view.getMeasuredHeight();
        }
        Bitmap result = Bitmap.createBitmap(listView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // White fills any area the item images leave uncovered.
        canvas.drawColor(listView.getResources().getColor(android.R.color.white));
        Paint paint = new Paint();
        int top = 0;
        // Each item is drawn at the running top offset and its bitmap is recycled once it has been
        // copied.
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = (Bitmap) bitmaps.get(i);
            canvas.drawBitmap(bitmap, 0.0f, top, paint);
            top += bitmap.getHeight();
            bitmap.recycle();
        }
        return result;
    }

    /**
     * The scale converts getContentHeight into view pixels. A content height of 1500 with scale
     * 2.0 gives a bitmap 3000 px tall.
     */
    public static Bitmap captureWebView(WebView webView, float scale) {
        int contentHeight = (int) (webView.getContentHeight() * scale);
        Bitmap result = Bitmap.createBitmap(webView.getWidth(), contentHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        webView.draw(canvas);
        return result;
    }

    /**
     * Writes at JPEG quality 100. Failures while opening or writing the stream, or running out of
     * memory, are printed and swallowed; only a failure to create the file reaches the caller.
     */
    public static void saveBitmap(Bitmap bitmap, Context context) {
        // Compressing and disk writes block, so the main thread is rejected here.
        checkNotMainThread();
        File externalCacheDir = context.getExternalCacheDir();
        // Only the first call resolves the file, so later calls write to the same place even when
        // they pass another Context.
        if (cacheFile == null) {
            cacheFile = new File(externalCacheDir, cacheFileName);
            if (!cacheFile.exists()) {
                try {
                    cacheFile.createNewFile();
                } catch (IOException e) {
                    // passed on to the caller unchanged
                    throw sneakyThrow(e);
                }
            }
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(cacheFile.getAbsolutePath());
            if (fileOutputStream != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } catch (OutOfMemoryError e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Deletes any existing file of that name, recreates it and writes at JPEG quality 90. On an IO
     * error or OutOfMemoryError it prints the trace and returns an empty string instead of a path.
     */
    public static String saveBitmapToPath(Bitmap bitmap, Context context, String fileName) {
        checkNotMainThread();
        File externalCacheDir = context.getExternalCacheDir();
        File file = new File(externalCacheDir, fileName);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file.getAbsolutePath());
            if (fileOutputStream != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            return file.getAbsolutePath();
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } catch (OutOfMemoryError e4) {
            e4.printStackTrace();
        }
        return "";
    }

    /**
     * Throws a RuntimeException when the calling thread's name is the main looper thread's name.
     */
    private static void checkNotMainThread() {
        if (Looper.getMainLooper().getThread().getName() == Thread.currentThread().getName()) {
            throw new RuntimeException("请不要在Main线程做耗时操作");
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original checked exception propagates
        // unchanged. The RuntimeException return type lets callers write it after throw.
        throw (T) thrown;
    }
}
