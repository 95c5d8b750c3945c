/*
 * Callback contract for item clicks in three lists; each method reports only the clicked position.
 */
package com.norrotro.quickbrowser.callback;

/*
列表条目点击事件的回调
 */
public interface ListItemEventCallback {

    void onWindowItemClick(int position);

    void onSearchItemClick(int position);

    void onCollectItemClick(int position);
}
