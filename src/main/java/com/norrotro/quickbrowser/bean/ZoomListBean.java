package com.norrotro.quickbrowser.bean;

import android.graphics.Bitmap;

/**
 * The thumbnail of one window in the window switcher.
 */
public class ZoomListBean {
    private Bitmap bitmap;

    public ZoomListBean(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
