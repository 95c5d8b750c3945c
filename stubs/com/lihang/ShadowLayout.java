/*
 * Stand-in for ShadowLayout (com.lihang, not served on Maven Central): a plain FrameLayout that
 * holds a list item; it draws no shadow.
 */
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
