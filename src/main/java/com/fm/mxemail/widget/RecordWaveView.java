/*
 * Draws a right-aligned strip of rounded vertical bars from a fixed-size buffer of recent volume
 * samples. onSizeChanged sizes the buffer to the number of bars that fit the padded width and
 * keeps the newest samples. setVolume appends to the buffer, dropping the oldest sample when it is
 * full, and reset empties it. onDraw walks the buffer from newest to oldest, placing bars leftward
 * from the right padding edge and centring each one vertically. Before the first size change the
 * buffer has length 0, so setVolume drops its samples.
 */
package com.fm.mxemail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Live recording level: a row of vertical bars, newest on the right, each as tall as the volume
 * (0..100) passed to setVolume at that moment. reset() clears the bars.
 */
public class RecordWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final float barWidth;
    private final float barGap;
    private final float minBarHeight;
    /**
     * volumes[0..size) hold the valid samples, oldest first; the array length is the bar capacity.
     */
    private int[] volumes = new int[0];
    private int size;

    public RecordWaveView(Context context) {
        this(context, null);
    }

    public RecordWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        barWidth = 3 * density;
        barGap = 2 * density;
        minBarHeight = 2 * density;
        paint.setColor(Color.parseColor("#008CEE"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // n bars take n*barWidth + (n-1)*barGap, so capacity = floor((content + gap) / (width +
        // gap)); with density 1 and 100 px of content that is (100+2)/5 = 20 bars, and at least
        // one bar is kept even when none fits.
        int capacity = Math.max(1, (int) ((w - getPaddingLeft() - getPaddingRight() + barGap) / (barWidth + barGap)));
        int[] resized = new int[capacity];
        int keep = Math.min(size, capacity);
        // Copies the newest keep samples, which are the tail of the old buffer, to the start of
        // the new one.
        System.arraycopy(volumes, size - keep, resized, 0, keep);
        volumes = resized;
        size = keep;
    }

    /**
     * Adds one bar; values outside 0..100 are clamped.
     */
    public void setVolume(int volume) {
        int v = Math.max(0, Math.min(100, volume));
        if (volumes.length == 0) {
            return;
        }
        // When full, everything shifts left by one and the oldest sample is dropped, so the new
        // sample lands at the end.
        if (size == volumes.length) {
            System.arraycopy(volumes, 1, volumes, 0, size - 1);
            size--;
        }
        volumes[size++] = v;
        invalidate();
    }

    public void reset() {
        size = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float cy = getPaddingTop() + contentHeight / 2;
        float right = getWidth() - getPaddingRight();
        for (int i = size - 1; i >= 0; i--) {
            // The bar height is the volume's share of the content height, but never below
            // minBarHeight, so a silent sample still shows as a dot.
            float h = Math.max(minBarHeight, contentHeight * volumes[i] / 100f);
            // Sample i sits size-i slots from the right edge, and adding barGap removes the gap
            // after the newest bar; with density 1 the newest bar gets x = right - 5 + 2 = right -
            // 3 and ends exactly at right.
            float x = right - (size - i) * (barWidth + barGap) + barGap;
            bar.set(x, cy - h / 2, x + barWidth, cy + h / 2);
            canvas.drawRoundRect(bar, barWidth / 2, barWidth / 2, paint);
        }
    }
}
