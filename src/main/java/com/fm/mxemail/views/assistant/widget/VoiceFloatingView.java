/*
 * A 56 dp image button added straight to the window manager as an overlay window. It starts flush
 * with the right edge, a third of the way down the screen. show and dismiss add and remove the
 * window, with showing recording whether it is added. onTouchEvent moves the window by the
 * finger's raw screen offset from the press point once the move passes the touch slop. A release
 * without a drag counts as a click.
 */
package com.fm.mxemail.views.assistant.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fm.mxemail.R;

/**
 * The small floating button of a minimised AI call, shown over other apps (it needs the "display
 * over other apps" permission; without it show() does nothing). It can be dragged; a tap runs the
 * click listener.
 */
public class VoiceFloatingView extends ImageView {
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final int touchSlop;
    /**
     * Keeps the view from being added twice or removed while not added, both of which the window
     * manager rejects.
     */
    private boolean showing;
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean dragged;

    public VoiceFloatingView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setImageResource(R.mipmap.icon_ai_task);
        // 56 dp in pixels, for example 168 px at density 3.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        params.width = size;
        params.height = size;
        // From API 26, overlay windows must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so key input still goes to the app underneath. No limits lets the button
        // be dragged partly off screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP | Gravity.START;
        // With a 1080 px wide screen and a 168 px button, x is 912, flush with the right edge.
        params.x = context.getResources().getDisplayMetrics().widthPixels - size;
        params.y = context.getResources().getDisplayMetrics().heightPixels / 3;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        // On API 23 and later without the overlay permission, show returns silently and isShowing
        // stays false.
        if (showing || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext()))) {
            return;
        }
        windowManager.addView(this, params);
        showing = true;
    }

    public void dismiss() {
        if (showing) {
            windowManager.removeView(this);
            showing = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen based. The view's own coordinates move with the
                // window while dragging, so they would drift.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = params.x;
                downY = params.y;
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once the slop is passed, dragged stays true until the next press, so small moves
                // afterwards still follow the finger. Example: with slop 24, a 30 px move right
                // sets x to downX + 30.
                if (dragged || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragged = true;
                    params.x = downX + (int) dx;
                    params.y = downY + (int) dy;
                    // The position is still stored while hidden, and the reused params apply it at
                    // the next show.
                    if (showing) {
                        windowManager.updateViewLayout(this, params);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
