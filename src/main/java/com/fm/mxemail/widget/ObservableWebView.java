/*
 * Reports WebView over-scroll events to an optional listener, including whether the vertical
 * scroll was clamped away from the top.
 */
package com.fm.mxemail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {
    private OnOverScrollListener mOnOverScrollListener;

    public interface OnOverScrollListener {
        void onOverScrolled(ObservableWebView webView, boolean scrollDown);
    }

    public ObservableWebView(Context context) {
        this(context, null);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnOverScrollListener(OnOverScrollListener listener) {
        mOnOverScrollListener = listener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        if (mOnOverScrollListener != null) {
            // scrollDown is true only when the vertical scroll hit its limit at a non-zero offset,
            // so clamping at the top reports false.
            mOnOverScrollListener.onOverScrolled(this, (scrollY != 0 && clampedY));
        }
    }

}
