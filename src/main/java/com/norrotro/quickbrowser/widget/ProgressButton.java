/*
 * Paints the whole view in the pale back colour, then a darker bar from the left edge whose width
 * is progress/max of the view width. setMax sets the scale, which defaults to 1. notifyDataChanged
 * stores the new progress and calls invalidate so that onDraw repaints.
 */
package com.norrotro.quickbrowser.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download button that fills from the left as the download progresses.
 */
public class ProgressButton extends View {
    private final Paint backPaint = new Paint();
    private final Paint progressPaint = new Paint();
    private int max = 1;
    private int progress;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(Color.parseColor("#E3F2FD"));
        progressPaint.setColor(Color.parseColor("#90CAF9"));
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void notifyDataChanged(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), backPaint);
        // Float division keeps partial fills: progress 50 of max 200 on a 400-pixel-wide view
        // draws a 100-pixel bar.
        canvas.drawRect(0, 0, getWidth() * (float) progress / max, getHeight(), progressPaint);
    }
}
