/*
 * Serves a list of HomeFragment pages to a ViewPager, giving each fragment an id from its hash
 * code. Every page is reported as moved, so the pager rebuilds pages when notified.
 */
package com.norrotro.quickbrowser.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norrotro.quickbrowser.fragment.HomeFragment;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<HomeFragment> data;
    private FragmentManager fm;

    public ViewPagerAdapter(FragmentManager fm, List<HomeFragment> data) {
        super(fm);
        this.fm = fm;
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter finds fragments by this id, so tying it to the fragment instance
        // rather than the position keeps each fragment matched to its own page after the list
        // changes.
        return data.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    // Fragments are kept alive; nothing is destroyed when a page leaves the screen
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
