/*
 * Scans the external media store for each file's path and size, sorts every file that still exists
 * into the pager's static document, APK or zip list, then reports completion. It runs on a worker
 * thread, so the callback fires there and must hand off to the UI thread itself, as
 * PagerLoadCallback does by messaging the pager's handler.
 */
package chat.icloudsoft.userwebchatlib.ui.file.adapter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import chat.icloudsoft.userwebchatlib.data.bean.FileBean;
import chat.icloudsoft.userwebchatlib.data.callback.QueryCallBack;
import chat.icloudsoft.userwebchatlib.utils.FileType;
import chat.icloudsoft.userwebchatlib.utils.FileUtils;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;

/**
 * 文件扫描任务
 */
class FileScanTask implements Runnable {
    final FilePagerAdapter pager;
    final QueryCallBack callback;
    FileScanTask(FilePagerAdapter pager, QueryCallBack callback) {
        this.pager = pager;
        this.callback = callback;
    }

    @Override
    public void run() {
        ContentResolver resolver = FilePagerAdapter.resolver;
        Uri uri = MediaStore.Files.getContentUri("external");
        // No selection or sort order is passed, so every row of the external files table is
        // visited.
        Cursor cursor = resolver.query(uri,
                new String[]{MediaStore.Files.FileColumns._ID,
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.SIZE}, null, null, null);
        // 路径
        int pathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
        // 大小
        int sizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);

        // The lists are emptied before the loop so a repeated scan replaces earlier results
        // instead of appending duplicates.
        FilePagerAdapter.docFiles.clear();
        FilePagerAdapter.apkFiles.clear();
        FilePagerAdapter.zipFiles.clear();

        while (cursor.moveToNext()) {
            String path = cursor.getString(pathIndex);    // 路径
            long size = cursor.getLong(sizeIndex);  // 大小
            LogUtil.showLogI("FileAdapter", path);

            // Checks run in the order document, APK, zip, so a path matching several types lands
            // only in the first list; paths matching none are skipped, and entries whose file is
            // no longer on disk are dropped.
            if (FileType.isDocument(path)) {
                // 文档文件
                if (FileUtils.isExists(path)) {
                    FileBean entity = new FileBean();
                    entity.path = path;
                    entity.size = size;
                    FilePagerAdapter.docFiles.add(entity);
                }
            } else if (FileType.isApk(path)) {
                // apk文件
                if (FileUtils.isExists(path)) {
                    FileBean entity = new FileBean();
                    entity.path = path;
                    entity.size = size;
                    FilePagerAdapter.apkFiles.add(entity);
                }
            } else if (FileType.isZip(path)) {
                // zip文件
                if (FileUtils.isExists(path)) {
                    FileBean entity = new FileBean();
                    entity.path = path;
                    entity.size = size;
                    FilePagerAdapter.zipFiles.add(entity);
                }
            }
        }

        // Completion is reported from this worker thread, before the cursor is closed.
        if (callback != null) {
            callback.onSuccess();
        }

        cursor.close();
    }
}
