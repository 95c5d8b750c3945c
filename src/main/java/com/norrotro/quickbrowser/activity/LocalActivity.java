/*
 * Picks one fragment from the "index" extra and puts it into alo_frame. Any value other than 1 or
 * 3, including a missing extra, gives bookmarks. History and bookmarks get this activity as their
 * callback, so a url picked in either comes back through onResultToActivity, which sets the result
 * and finishes. Settings gets no callback and returns nothing. Back is offered to the fragment
 * before the activity handles it.
 */
package com.norrotro.quickbrowser.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.norrotro.quickbrowser.R;
import com.norrotro.quickbrowser.callback.FragmentEventCallback;
import com.norrotro.quickbrowser.databinding.ActivityLocalBinding;
import com.norrotro.quickbrowser.fragment.CollectFragment;
import com.norrotro.quickbrowser.fragment.HistoryFragment;
import com.norrotro.quickbrowser.fragment.SettingFragment;

/**
 * Hosts the local pages by the extra "index": 1 history, 2 bookmarks, 3 settings. A url picked in
 * a list is returned as "content" with "isUrl" true.
 */
public class LocalActivity extends AppCompatActivity implements FragmentEventCallback {
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLocalBinding mBinding = ActivityLocalBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The default of 2 is only a marker: every value except 1 and 3 reaches the default
        // branch.
        switch (getIntent().getIntExtra("index", 2)) {
            case 1:
                HistoryFragment historyFragment = new HistoryFragment();
                historyFragment.setCallback(this);
                fragment = historyFragment;
                break;
            case 3:
                fragment = new SettingFragment();
                break;
            default:
                CollectFragment collectFragment = new CollectFragment();
                collectFragment.setCallback(this);
                fragment = collectFragment;
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.alo_frame, fragment).commit();
    }

    @Override
    public void onResultToActivity(String url) {
        // These extras have the shape MainActivity also builds for scan results, so the window
        // reads both the same way.
        setResult(RESULT_OK, new Intent().putExtra("content", url).putExtra("isUrl", true));
        finish();
    }

    /**
     * Dimming the bottom buttons only applies on the main screen; this host has none, so the call
     * is ignored.
     */
    @Override
    public void onBackHomePage(boolean isBrowserPage) {

    }

    @Override
    public void onBackPressed() {
        // The fragment takes back first: the bookmarks list closes its edit group.
        if (fragment instanceof FragmentBackHandler && ((FragmentBackHandler) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
