/*
 * Keeps track of the locally stored account-opening video by saving its URL and expected MD5 in
 * shared preferences and checking the file on disk against that MD5. A single lazily created
 * instance is handed out. isOpenAccountVideoExist and deleteErrorFile both hash the file at
 * getOpenAccountVideoPath with getMd5ByFile and compare the result to the stored MD5. The first
 * reports whether they match; the second removes a file that does not match when a stored MD5
 * exists. saveOpenAccountVideoInfo must have run first, or no stored MD5 is available for either
 * check.
 */
package com.selmenex.garvira.download;

import android.text.TextUtils;

import com.basic.framework.Util.LoggerUtils;
import com.basic.framework.filemanager.FileUtils;
import com.basic.framework.filemanager.SharedPreferencesUtils;
import com.selmenex.garvira.application.GarviRaApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * 管理在线视频
 */

public class VideoDownloadManager {
    public static final String OPEN_ACCOUNT_VIDEO_NAME = "open_account_video.mp4";
    public static final String KEY_OPEN_ACCOUNT_VIDEO_URL = "key_open_account_video_url";
    public static final String KEY_OPEN_ACCOUNT_VIDEO_MD5 = "key_open_account_video_md5";

    private VideoDownloadManager(){

    }

    private static VideoDownloadManager videoDownloadManager;
    /**
     * The whole check-and-create step is synchronized on the class, so concurrent first calls
     * still share one instance.
     */
    public static VideoDownloadManager getInstance(){
        synchronized (VideoDownloadManager.class){
            if(videoDownloadManager == null){
                videoDownloadManager = new VideoDownloadManager();
            }
            return videoDownloadManager;
        }
    }

    /**
     * 保存开户视频的信息，2个，1个是URL，一个是MD5
     * @param videoUrl 视频URL
     * @param md5 视频文件的MD5
     */
    public void saveOpenAccountVideoInfo(String videoUrl, String md5){
        // Nothing is saved unless both values are non-empty, so an existing URL and MD5 pair is
        // never partly overwritten with blanks.
        if(GarviRaApplication.application == null || TextUtils.isEmpty(md5) || TextUtils.isEmpty(videoUrl)){
            return;
        }
        // The MD5 is written before the URL, so if the process stops between the two commits, a
        // new MD5 can sit next to an old URL.
        SharedPreferencesUtils.putKeyValueCommit(GarviRaApplication.application, KEY_OPEN_ACCOUNT_VIDEO_MD5, md5);
        SharedPreferencesUtils.putKeyValueCommit(GarviRaApplication.application, KEY_OPEN_ACCOUNT_VIDEO_URL, videoUrl);
    }

    public String getOpenAccountVideoUrl(){
        if(GarviRaApplication.application == null){
            return "";
        }
        // Returns "" when the application object is missing or the key was never saved.
        String urlValue = SharedPreferencesUtils.getValueFromDefaultSP(GarviRaApplication.application, KEY_OPEN_ACCOUNT_VIDEO_URL, "");
        return urlValue;
    }

    public String getKeyOpenAccountVideoMd5(){
        if(GarviRaApplication.application == null){
            return "";
        }
        String md5Value = SharedPreferencesUtils.getValueFromDefaultSP(GarviRaApplication.application, KEY_OPEN_ACCOUNT_VIDEO_MD5, "");
        return md5Value;
    }

    /**
     * Returns true only when the file exists and its computed MD5 equals the stored one. If
     * hashing fails, getMd5ByFile returns null and the comparison gives false.
     */
    public boolean isOpenAccountVideoExist(){
        boolean isExist = false;

        String videoPath = getOpenAccountVideoPath();
        File videoFile = new File(videoPath);
        if(videoFile.exists()){
            try {
                String itemMD5 = getMd5ByFile(videoFile);
                String localMD5 = getKeyOpenAccountVideoMd5();
                if(localMD5.equals(itemMD5)){
                    isExist = true;
                    LoggerUtils.debug("---abc", "open account video exist already");
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        return isExist;
    }

    public void deleteErrorFile(){
        String videoPath = getOpenAccountVideoPath();
        File videoFile = new File(videoPath);
        if(videoFile.exists()){
            try {
                String itemMD5 = getMd5ByFile(videoFile);
                String localMD5 = getKeyOpenAccountVideoMd5();

                if(localMD5.equals(itemMD5)){
                    LoggerUtils.debug("---abc", "open account video exist already and corrent, not need delete");
                }else {
                    // With no stored MD5 a mismatching file is kept, because there is nothing
                    // reliable to compare it against.
                    if (!TextUtils.isEmpty(localMD5)) {
                        LoggerUtils.debug("---abc", "open account is not correct and delete.");
                        videoFile.delete();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public String getOpenAccountVideoPath(){
        // The video always sits in the "openaccount" directory from FileUtils under the fixed name
        // OPEN_ACCOUNT_VIDEO_NAME, so only one such video is kept at a time.
        String filePath = FileUtils.getFilePath(GarviRaApplication.application, "openaccount");
        filePath += "/"+OPEN_ACCOUNT_VIDEO_NAME;
        return filePath;
    }

    /**
     * Only a missing or unopenable file throws FileNotFoundException; any later error is printed
     * and the method returns null.
     */
    public static String getMd5ByFile(File file) throws FileNotFoundException {

        String value = null;

        FileInputStream in = new FileInputStream(file);

        try {

            // The whole file is memory-mapped read-only from offset 0 to its current length and
            // fed to the digest in one update call.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());

            MessageDigest md5 = MessageDigest.getInstance("MD5");

            md5.update(byteBuffer);

            // Signum 1 makes the digest bytes read as a non-negative number, so the hex formatting
            // never produces a minus sign.
            BigInteger bi = new BigInteger(1, md5.digest());

            // Padded with leading zeros to 32 characters: a digest starting 0x0a... gives "0a...",
            // matching the standard form of the stored MD5.
            value = String.format("%032x", bi);

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            // The stream is always non-null here, because the constructor above either succeeded
            // or threw before the try.
            if (null != in) {

                try {

                    in.close();

                } catch (IOException e) {

                    e.printStackTrace();

                }

            }

        }

        return value;

    }
}
