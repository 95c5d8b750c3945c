/*
 * Pages a ViewPager over the shared static WebPageHelper.webpagelist and keeps no list of its own,
 * so count and pages follow that list whenever the pager asks.
 */
package com.norrotro.quickbrowser.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norrotro.quickbrowser.fragment.HomeFragment;
import com.norrotro.quickbrowser.utils.WebPageHelper;

public class WebPageAdapter extends FragmentPagerAdapter {

    public WebPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public HomeFragment getItem(int position) {
        return WebPageHelper.webpagelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return WebPageHelper.webpagelist.get(position).hashCode();
    }

    @Override
    public int getCount() {
        return WebPageHelper.webpagelist.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as removed on each data change and
        // rebuild it.
        return POSITION_NONE;
    }
}
