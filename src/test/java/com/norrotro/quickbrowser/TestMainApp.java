package com.norrotro.quickbrowser;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Robolectric runs this in place of MainApp (its Test* naming rule) to lay out its storage as a
 * device does: the external volume that Environment.isExternalStorageManager() reads, and the
 * public folders (Downloads) inside external storage, where FileProvider's external-path finds them.
 */
public class TestMainApp extends MainApp {

    @Override
    public void onCreate() {
        File external = Environment.getExternalStorageDirectory();
        ShadowEnvironment.addExternalDir(external.getAbsolutePath());
        ShadowEnvironment.setExternalStoragePublicDirectory(external.toPath());
        super.onCreate();
    }
}
