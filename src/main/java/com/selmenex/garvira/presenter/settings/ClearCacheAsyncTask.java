/*
 * Deletes, in the background, the directory given by FileUtils.getFilePath with an empty subpath
 * and the temporary file directory, each only if it currently exists as a directory. The String
 * arguments are ignored and the result is always an empty string.
 */
package com.selmenex.garvira.presenter.settings;

import android.os.AsyncTask;

import com.basic.framework.filemanager.FileUtils;
import com.selmenex.garvira.application.GarviRaApplication;

import java.io.File;

/**
 * Describe: 清除文件目录和临时缓存目录
 */
public class ClearCacheAsyncTask extends AsyncTask<String,Void,String>{

    @Override
    protected String doInBackground(String... strings) {

        File fileRoot = new File(FileUtils.getFilePath(GarviRaApplication.application,""));
        if (fileRoot.isDirectory()){
            FileUtils.deleteDirWithFiles(fileRoot);
        }

        File fileCache = new File(FileUtils.getTempFilePath(GarviRaApplication.application));
        if (fileCache.isDirectory()){
            FileUtils.deleteDirWithFiles(fileCache);
        }

        return "";
    }

}
