/*
 * Draws pager dots sized from the display density and keeps them in step with a ViewPager through
 * two hooks. A page change moves the filled dot. An adapter data change recounts the dots,
 * re-reads the current page and asks for a new layout. setViewPager moves both hooks from any
 * earlier pager to the new one and then syncs right away.
 */
package com.fm.mxemail.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots under a ViewPager, one per page, with the current page's dot filled darker.
 * setViewPager must be called after the pager has its adapter.
 */
public class CircleIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius and gap are in pixels, 3dp and 8dp. At density 2 that gives a 6px radius and a 16px
     * gap.
     */
    private final float radius;
    private final float gap;
    private final int normalColor = Color.parseColor("#D8D8D8");
    private final int selectedColor = Color.parseColor("#888888");
    private ViewPager viewPager;
    private int count;
    private int current;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    public void setViewPager(@NonNull ViewPager vp) {
        // Detaches from the earlier pager so its page and data changes no longer touch this view.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            if (viewPager.getAdapter() != null) {
                viewPager.getAdapter().unregisterDataSetObserver(dataSetObserver);
            }
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(pageChangeListener);
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().registerDataSetObserver(dataSetObserver);
        }
        // Syncs at once, because the pager may already hold pages and a current item before any
        // change is reported.
        updateCount();
    }

    private void updateCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        count = adapter == null ? 0 : adapter.getCount();
        // Current is re-read as well, since a data change can move the pager's current item.
        current = viewPager == null ? 0 : viewPager.getCurrentItem();
        // A layout pass is needed because the measured width depends on count, and invalidate
        // alone would only redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Count diameters, plus one gap fewer than the dots, plus padding. Four pages at density 2
        // give 4·12 + 3·16 = 96px, and zero pages give only the padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * radius * 2 + Math.max(0, count - 1) * gap);
        int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A single page needs no indicator.
        if (count <= 1) {
            return;
        }
        float total = count * radius * 2 + (count - 1) * gap;
        // Centres the row in the actual width. startX is the first dot's centre, not its left
        // edge, so a view wider than measured leaves equal margins.
        float startX = (getWidth() - total) / 2 + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectedColor : normalColor);
            // Each centre is one diameter plus one gap past the last. At density 2 the offsets are
            // 0, 28, 56 … px.
            canvas.drawCircle(startX + i * (radius * 2 + gap), cy, radius, paint);
        }
    }
}
