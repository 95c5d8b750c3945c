package com.norrotro.quickbrowser;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric runs this in place of MainApp (its Test* naming rule). Robolectric's storage has no
 * external volume, which Environment.isExternalStorageManager() reads: give it the one it
 * reports as external storage.
 */
public class TestMainApp extends MainApp {

    @Override
    public void onCreate() {
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getAbsolutePath());
        super.onCreate();
    }
}
