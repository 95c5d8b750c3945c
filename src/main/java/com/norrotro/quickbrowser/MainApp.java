/*
 * Sets up app-wide state once per process: it opens the writable "browser.db" database through
 * DBOpenHelper and keeps it in an instance field. Activities reach that field by casting the
 * application context. It also records the public Downloads path and takes a snapshot of whether
 * file and camera access are granted. Nothing here refreshes those static flags after onCreate.
 */
package com.norrotro.quickbrowser;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.kongzue.dialogx.DialogX;
import com.norrotro.quickbrowser.database.DBOpenHelper;

/**
 * Application: opens the database shared by every screen and reads the permission state at start.
 */
public class MainApp extends Application {
    //渠道
    public static final String INITCHANNEL = "official";
    //下载目录
    public static String DOWNLOAD_PATH;
    //存储权限
    public static boolean permission_file;
    //相机权限
    public static boolean permission_camera;
    //数据库
    public SQLiteDatabase sqLiteDatabase;

    @Override
    public void onCreate() {
        super.onCreate();
        // The database is opened before any activity can run, so screens reading
        // mainApp.sqLiteDatabase find it ready; version 1 is passed to the helper.
        sqLiteDatabase = new DBOpenHelper(this, "browser.db", null, 1).getWritableDatabase();
        DOWNLOAD_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // From Android 11 (R), broad file access means the all-files-access grant, checked with
        // isExternalStorageManager; earlier versions check WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permission_file = Environment.isExternalStorageManager();
        } else {
            permission_file = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        permission_camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        // DialogX must be initialised before any of its dialogs is shown.
        DialogX.init(this);
    }
}
