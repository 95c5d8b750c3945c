/*
 * Passes three WebChromeClient events unchanged to one callback. setCallback has to run before the
 * WebView reports events, because each override calls the callback without a null check.
 */
package com.norrotro.quickbrowser.utils;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.norrotro.quickbrowser.callback.WebClientEventCallback;

/**
 * Hands the page's progress, title and icon to the window.
 */
public class ChromeClientUtil extends WebChromeClient {
    WebClientEventCallback callback;

    public void setCallback(WebClientEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        callback.onProgressChanged(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        callback.onReceivedTitle(title);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        callback.onReceivedIcon(icon);
    }
}
