/*
 * Receives the setting changes that SettingBReceiver pulls from its broadcasts, with one method
 * for each action it handles.
 */
package com.norrotro.quickbrowser.callback;

import java.util.List;

/* 本callback用于SettingBReceiver收到广播时，执行相应的设置改变操作。
 */
public interface BReceiverEventCallback {

    void onEngineChanged(int engineIndex);

    void onUserAgentChanged(int agentIndex);

    void onClearWebClient(List<Integer> items);

    void onRotateChanged(boolean canRotate);
}
