package com.fm.mxemail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that reports, for every touch event, whether one or several fingers are down, so the
 * enclosing scroll view can scroll on one finger and leave a pinch to the page.
 */
public class IWebView extends WebView {
    private ITouch iTouch;

    public interface ITouch {
        void onTouchPointerMult();

        void onTouchPointerSingle();
    }

    public IWebView(Context context) {
        super(context);
    }

    public IWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setITouch(ITouch iTouch) {
        this.iTouch = iTouch;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (iTouch != null) {
            if (event.getPointerCount() > 1) {
                iTouch.onTouchPointerMult();
            } else {
                iTouch.onTouchPointerSingle();
            }
        }
        return super.onTouchEvent(event);
    }
}
