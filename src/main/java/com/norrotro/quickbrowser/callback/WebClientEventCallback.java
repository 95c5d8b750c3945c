/*
 * Callback contract for web client events: title, icon, load progress, page finish and URL
 * overrides. It also has three error kinds, and the error methods pass no details.
 */
package com.norrotro.quickbrowser.callback;

import android.graphics.Bitmap;

/*
webview客户端事件的回调
 */
public interface WebClientEventCallback {

    void onClearHistory(String url, String title);

    void onReceivedTitle(String title);

    void onReceivedIcon(Bitmap icon);

    void onProgressChanged(int newProgress);

    void onPageFinished();

    void shouldOverrideUrlLoading(String url);

    void onReceivedSslError();

    void onReceivedHttpError();

    void onReceivedError();
}
