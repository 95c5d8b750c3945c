/*
 * A RecyclerView whose one constructor forwards the XML context and attributes to its parent,
 * adding nothing else.
 */
package com.norrotro.quickbrowser.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ExtRecyclerView extends RecyclerView {

    public ExtRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
