package com.norrotro.quickbrowser.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrotro.quickbrowser.callback.WebClientEventCallback;

/**
 * Hands page events to the window. Every finished page goes to onClearHistory, which stores it in
 * history. Links of other schemes open in another app only when the user allows it.
 */
public class WebClientUtil extends WebViewClient {
    Context context;
    WebClientEventCallback callback;

    public WebClientUtil(Context context) {
        this.context = context;
    }

    public void setCallback(WebClientEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // The callback hears about every link before the scheme decides how it is handled.
        callback.shouldOverrideUrlLoading(url);
        if (DimensionUtil.checkRequestHead(url)) {
            // Returning false lets the WebView load the http or https link itself.
            return false;
        }
        if (UserSettingUtil.getExternalApp(context)) {
            try {
                // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an
                // Activity.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                Log.e("Web Client", "No app for " + url);
            }
        }
        // True keeps the WebView from loading the link, whether an app opened it, no app was
        // found, or the setting is off.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The history entry is reported before onPageFinished, with the title the WebView holds at
        // that moment.
        callback.onClearHistory(url, view.getTitle());
        callback.onPageFinished();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        callback.onReceivedError();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        callback.onReceivedHttpError();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default handling cancels the load on an SSL error, so the callback only reports it.
        super.onReceivedSslError(view, handler, error);
        callback.onReceivedSslError();
    }
}
