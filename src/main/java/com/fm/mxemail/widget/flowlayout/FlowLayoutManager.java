package com.fm.mxemail.widget.flowlayout;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out like words in a paragraph: left to right, starting a new line when the next item
 * no longer fits the width. Lines are as tall as their tallest item; the list scrolls vertically
 * and wraps its content when its height is wrap_content.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    public enum LayoutAlign {
        start
    }

    private LayoutAlign align = LayoutAlign.start;
    /**
     * Position of every item in content coordinates (unscrolled), from the last layout pass.
     */
    private final SparseArray<Rect> itemFrames = new SparseArray<>();
    private int totalHeight;
    private int verticalOffset;

    public FlowLayoutManager setAlign(LayoutAlign align) {
        this.align = align;
        return this;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            itemFrames.clear();
            totalHeight = 0;
            verticalOffset = 0;
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        itemFrames.clear();

        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int fullW = w + lp.leftMargin + lp.rightMargin;
            int fullH = h + lp.topMargin + lp.bottomMargin;
            if (x + fullW > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            Rect frame = new Rect(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + w, y + lp.topMargin + h);
            itemFrames.put(i, frame);
            x += fullW;
            lineHeight = Math.max(lineHeight, fullH);
        }
        totalHeight = y + lineHeight + getPaddingBottom();
        verticalOffset = Math.max(0, Math.min(verticalOffset, maxOffset()));
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
    }

    private int visibleHeight() {
        if (getHeightMode() == View.MeasureSpec.UNSPECIFIED) {
            // Measured without a limit (inside a scrolling parent): everything is visible.
            return Integer.MAX_VALUE / 2;
        }
        return getHeight();
    }

    private int maxOffset() {
        return Math.max(0, totalHeight - visibleHeight());
    }

    /**
     * Attaches the items that intersect the visible area at the current offset and recycles the
     * others.
     */
    private void fill(RecyclerView.Recycler recycler) {
        int top = verticalOffset;
        int bottom = verticalOffset + visibleHeight();
        for (int i = 0; i < itemFrames.size(); i++) {
            int position = itemFrames.keyAt(i);
            Rect frame = itemFrames.valueAt(i);
            if (frame.bottom < top || frame.top > bottom) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            layoutDecorated(child, frame.left, frame.top - verticalOffset, frame.right, frame.bottom - verticalOffset);
        }
        // Scrapped views that were not reattached are off screen now.
        List<RecyclerView.ViewHolder> leftover = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : leftover) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(maxOffset(), verticalOffset + dy));
        int consumed = target - verticalOffset;
        if (consumed == 0) {
            return 0;
        }
        verticalOffset = target;
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return consumed;
    }
}
