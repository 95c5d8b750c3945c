/*
 * Shows one ImageView per ZoomListBean bitmap in a ViewPager, and tapping a page sends its
 * position to the callback's onWindowItemClick. The ImageView itself is the page key:
 * instantiateItem adds and returns it, isViewFromObject compares by identity, and destroyItem
 * removes it from the container.
 */
package com.norrotro.quickbrowser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.norrotro.quickbrowser.bean.ZoomListBean;
import com.norrotro.quickbrowser.callback.ListItemEventCallback;

import java.util.List;

public class ZoomPageAdapter extends PagerAdapter {

    private Context context;

    private List<ZoomListBean> list;

    private ListItemEventCallback callback;

    public ZoomPageAdapter(Context context, List<ZoomListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setCallback(ListItemEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(list.get(position).getBitmap());
        imageView.setTag(position);
        imageView.setOnClickListener(v -> {
            if (callback != null) callback.onWindowItemClick(position);
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every page get destroyed and rebuilt on
        // notifyDataSetChanged, so new bitmaps or a shorter list are picked up.
        return POSITION_NONE;
    }
}
