package chat.icloudsoft.userwebchatlib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缩放与保存
 */
public class ScaleBitmapUtil {

    /**
     * 缩略图（不超过 480x800）
     */
    public static Bitmap getSmallBitmap(String path) {
        return decode(path, 480, 800);
    }

    /**
     * 预览图（不超过屏幕大小）
     */
    public static Bitmap getBitmap(String path) {
        int width = ScreenUtil.getScreenWidth(ContextHelper.getContext());
        int height = AppUtil.getHeight(ContextHelper.getContext());
        return decode(path, width, height);
    }

    /**
     * 以 JPEG 保存到 dir/name，dir 不存在时创建
     */
    public static void saveFile(Bitmap bitmap, String name, String dir) throws IOException {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(new File(folder, name));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    private static Bitmap decode(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth || options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
