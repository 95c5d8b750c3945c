/*
 * Two-method callback contract: one method takes a URL string, the other a browser-page flag.
 */
package com.norrotro.quickbrowser.callback;

/*  FragmentEventCallback 本回调用于fragment的返回数据传递
 */

public interface FragmentEventCallback {
    void onResultToActivity(String url);

    void onBackHomePage(boolean isBrowserPage);
}
