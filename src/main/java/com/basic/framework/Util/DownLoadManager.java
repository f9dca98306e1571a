/*
 * Downloads one file over HTTP on its own thread into a fixed folder on external storage,
 * reporting progress, completion and errors to a DownLoadListener. run() writes the stream to disk
 * in 1 KB chunks. Each step posts a numbered message (1 progress, 2 done, 3 failure, 4 bad URL) to
 * a Handler, which calls the listener on the Handler's thread. cancel() sets a flag that is
 * checked after each read. A cancelled download deletes the partial file and sends no message.
 */
package com.basic.framework.Util;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadManager extends Thread {

    private boolean cancel;
    //文件夹路径
    private String fileDir;
    //文件名
    private static String fileName;
    //文件夹
    private static String path = "garvira";
    private long totalSize;
    private long dowLoadSize;

    private File file;
    private FileOutputStream fos;

    private String urlStr;
    private InputStream is;
    private String pathName;

    private DownLoadListener downLoadListener;

    public void setDownLoadListener(DownLoadListener downLoadListener) {
        this.downLoadListener = downLoadListener;
    }


    @Override
    public void run() {
        super.run();
        try {
            URL url = new URL(urlStr);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            is = connection.getInputStream();
            // getContentLength returns -1 when the server sends no length, which takes the failure
            // branch below. The totalSize > 0 check also keeps the progress division from dividing
            // by zero.
            totalSize = connection.getContentLength();
            int res = connection.getResponseCode();
            LoggerUtils.infoN("totalSize:", totalSize + "  code:" + res);
            if (totalSize > 0 && res == 200) {
                //创建文件夹和文件
                File temp = new File(fileDir);
                temp.mkdirs();
                file = new File(fileDir, fileName);

                // Any earlier file at the same path is replaced rather than appended to.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                fos = new FileOutputStream(file);

                //开始下载

                byte buf[] = new byte[1024];
                while (true) {
                    int numread = is.read(buf);
                    if (numread == -1 || cancel) {
                        break;
                    }
                    fos.write(buf, 0, numread);

                    // One progress message per chunk; the handler computes the percentage from the
                    // shared fields when it runs.
                    dowLoadSize += numread;
                    handler.sendEmptyMessage(1); //更新进度条
                }

                if (!cancel) {
                    handler.sendEmptyMessage(2); //下载完成
                } else {
                    file.delete();
                }
            } else {
                handler.sendEmptyMessage(3); //获取文件信息失败
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(3);  //获取下载文件信息失败
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Targets <external storage>/garvira/download/garvira.apk.
     */
    public DownLoadManager() {
        String sdcard = Environment.getExternalStorageDirectory() + "";
        fileName = path + ".apk";
        fileDir = sdcard + File.separator + path
                + File.separator + "download" + File.separator;
    }

    public void downLoad(String urlStr) {
        if (TextUtils.isEmpty(urlStr)) {
            handler.sendEmptyMessage(4); //下载的链接不合法
            return;
        }
        this.urlStr = urlStr;
        // Thread.start runs run() on the new thread. A Thread can be started only once, so each
        // download needs a new instance.
        start();
    }

    public void cancel() {
        cancel = true;
    }
    
    public void delete(){
    	if(file != null){
    		file.delete();
    	}
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * that thread must have a Looper, and listener calls run on it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //更新进度条
                    // E.g. 512000 of 1024000 bytes gives 51200000 / 1024000 = 50; multiplying
                    // before dividing keeps the integer percentage accurate.
                    int current = (int) (dowLoadSize * 100 / totalSize);
                    if (downLoadListener != null) {
                        downLoadListener.progress(current);
                    }
                    break;
                case 2: //下载完成
                    if (downLoadListener != null) {
                        downLoadListener.onDownloadFinsh(path,file);
                    }
                    break;
                case 3: //下载失败
                    if (downLoadListener != null) {
                        downLoadListener.onError("获取文件信息失败");
                    }
                    break;
                case 4:
                    if (downLoadListener != null) {
                        downLoadListener.onError("下载链接不合法");
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
