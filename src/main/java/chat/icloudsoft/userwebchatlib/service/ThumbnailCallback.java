/*
 * After a download, tells the wrapped callback about the file first, then replaces the file on
 * disk with the bitmap from ScaleBitmapUtil.getSmallBitmap, saved under the same name and
 * directory; an IOException is printed and not passed on.
 */
package chat.icloudsoft.userwebchatlib.service;

import android.graphics.Bitmap;

import chat.icloudsoft.userwebchatlib.data.callback.FinishDownImageCallBack;
import chat.icloudsoft.userwebchatlib.utils.ScaleBitmapUtil;

import java.io.File;
import java.io.IOException;

class ThumbnailCallback implements FinishDownImageCallBack {

    private final SendMessageHandler handler;
    private final FinishDownImageCallBack mLastCallBack;

    ThumbnailCallback(SendMessageHandler handler, FinishDownImageCallBack lastCallBack) {
        this.handler = handler;
        mLastCallBack = lastCallBack;
    }

    @Override
    public void FinishDownLoad(File file) {
        try {
            mLastCallBack.FinishDownLoad(file);
            Bitmap result = ScaleBitmapUtil.getSmallBitmap(file.getPath());
            String name = file.getName();
            String path = file.getAbsolutePath();
            // Path length minus name length leaves the directory with its trailing separator, e.g.
            // "/sdcard/a/b.jpg" (15) minus "b.jpg" (5) gives index 10 and "/sdcard/a/".
            int pindex = path.toCharArray().length - name.toCharArray().length;
            path = path.substring(0, pindex);
            file.delete();
            ScaleBitmapUtil.saveFile(result, name, path);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
