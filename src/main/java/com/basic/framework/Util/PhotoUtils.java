package com.basic.framework.Util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.basic.framework.filemanager.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 从相册选图或拍照，可选裁剪；结果在 onActivityResult 中以 Bitmap、JPEG 字节和文件交给回调。
 * 拍照的文件经 FileProvider（authority 为 包名 + ".provider"）交给相机
 */
public class PhotoUtils {

    public static final int REQUEST_CODE_GALLERY = 0x4A1;
    public static final int REQUEST_CODE_CAMERA = 0x4A2;
    public static final int REQUEST_CODE_CROP = 0x4A3;
    /**
     * 图片解码后的最大边长
     */
    private static final int MAX_SIDE = 1280;

    private boolean crop;
    private File photoFile;

    public interface OnAccomplishCallBack {
        void onAccomplish(Bitmap photo, byte[] photoBytes, File file);
    }

    public void doPickPhotoFromGallery(Activity activity, boolean crop) {
        this.crop = crop;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    public void doTakePhoto(Activity activity, boolean crop) {
        this.crop = crop;
        photoFile = newPhotoFile(activity);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(activity, photoFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnAccomplishCallBack callBack) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            switch (requestCode) {
                case REQUEST_CODE_GALLERY:
                    if (data == null || data.getData() == null) {
                        return;
                    }
                    if (crop) {
                        startCrop(activity, data.getData());
                    } else {
                        photoFile = newPhotoFile(activity);
                        copy(activity.getContentResolver().openInputStream(data.getData()), photoFile);
                        accomplish(callBack);
                    }
                    break;
                case REQUEST_CODE_CAMERA:
                    if (crop) {
                        startCrop(activity, getUri(activity, photoFile));
                    } else {
                        accomplish(callBack);
                    }
                    break;
                case REQUEST_CODE_CROP:
                    accomplish(callBack);
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 系统裁剪，1:1，结果写入新的 photoFile
     */
    private void startCrop(Activity activity, Uri source) {
        photoFile = newPhotoFile(activity);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        Uri output = getUri(activity, photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    private void accomplish(OnAccomplishCallBack callBack) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        if (callBack != null) {
            callBack.onAccomplish(bitmap, out.toByteArray(), photoFile);
        }
    }

    private static File newPhotoFile(Activity activity) {
        return new File(FileUtils.getTempFilePath(activity), "photo_" + System.currentTimeMillis() + ".jpg");
    }

    private static Uri getUri(Activity activity, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        }
        return Uri.fromFile(file);
    }

    private static void copy(InputStream in, File file) throws IOException {
        if (in == null) {
            throw new IOException("no input");
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
