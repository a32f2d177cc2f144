package com.fm.mxemail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView of the mail detail and mail editor screens. Its touch-consuming child (web view,
 * rich editor) decides per gesture through requestDisallowInterceptTouchEvent whether a move
 * scrolls the page or stays in the child; ScrollView's own handling of that flag is used as is.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
