/*
 * A ViewPager whose one constructor forwards the XML context and attributes to its parent, adding
 * nothing else.
 */
package com.norrotro.quickbrowser.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ZoomViewPager extends ViewPager {

    public ZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
