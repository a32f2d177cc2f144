package com.fm.mxemail.widget.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager whose scrolling can be switched off (scrollEnabled false), for
 * short lists placed inside dialogs and inside rows of another list.
 */
public class MyLayoutManager extends LinearLayoutManager {
    private final boolean scrollEnabled;

    public MyLayoutManager(Context context, boolean scrollEnabled) {
        super(context);
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
