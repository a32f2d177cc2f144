package com.fm.mxemail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;

/**
 * Outer scroll view of the eml screens: a header block (mail info) above a web view that is as
 * tall as the screen. The page scrolls while the header is on screen; once it has scrolled away,
 * moves go to the web view. The page takes moves again when the web view is at its bottom edge
 * (finger moving up) or at its top (finger moving down, to bring the header back).
 * The activity keeps the two flags current through the setters.
 */
public class ObservableScrollView extends NestedScrollView {
    private boolean isWebViewOnBottom;
    private boolean isOthersLayoutShow = true;
    private final int touchSlop;
    private float downY;

    public ObservableScrollView(Context context) {
        this(context, null);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIsWebViewOnBottom(boolean isWebViewOnBottom) {
        this.isWebViewOnBottom = isWebViewOnBottom;
    }

    public void setIsOthersLayoutShow(boolean isOthersLayoutShow) {
        this.isOthersLayoutShow = isOthersLayoutShow;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !isOthersLayoutShow) {
            float dy = ev.getY() - downY;
            if (Math.abs(dy) <= touchSlop) {
                return false;
            }
            boolean pageTakes;
            if (dy < 0) {
                pageTakes = isWebViewOnBottom;
            } else {
                WebView webView = findWebView(this);
                pageTakes = webView == null || !webView.canScrollVertically(-1);
            }
            if (!pageTakes) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
