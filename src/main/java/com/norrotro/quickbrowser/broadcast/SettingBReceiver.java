/*
 * Routes broadcast intents, by action string, to the one callback set through setCallback. Each
 * action carries one extra: an int "index" for engine or user agent, an integer list "items" for
 * clearing, or a boolean "state" for rotation. Broadcasts that arrive before a callback is set are
 * dropped, and unknown actions are ignored.
 */
package com.norrotro.quickbrowser.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrotro.quickbrowser.callback.BReceiverEventCallback;

// 设置界面的广播接收器。用户触发了某个改变网络设置的事件后（ua切换，引擎切换，横屏模式等),
// 本接收器接收广播，并通知回调进行改变。
public class SettingBReceiver extends BroadcastReceiver {

    BReceiverEventCallback callback;
    @Override
    public void onReceive(Context context, Intent intent) {

        switch (intent.getAction()){

            // If the "index" extra is missing, 0 is passed, which selects the first entry.
            case "multi_browser_engine":
                if (callback != null)
                    callback.onEngineChanged(intent.getIntExtra("index", 0));

                break;

            case "multi_browser_ua":
                if (callback != null)
                    callback.onUserAgentChanged(intent.getIntExtra("index", 0));

                break;

            case "multi_browser_clear":
                if (callback != null)
                    callback.onClearWebClient(intent.getIntegerArrayListExtra("items"));

                break;

            // If the "state" extra is missing, rotation is reported as allowed (true).
            case "multi_browser_rotate":
                if (callback != null)
                    callback.onRotateChanged(intent.getBooleanExtra("state",true));

                break;
        }
    }

    public void setCallback(BReceiverEventCallback callback) {
        this.callback = callback;
    }
}
