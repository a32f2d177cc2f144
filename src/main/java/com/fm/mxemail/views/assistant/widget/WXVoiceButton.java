/*
 * Draws 15 rounded bars centred in the padded area, each one slot wide with a one-slot gap. While
 * pressed, each bar's height follows |sin| of its index plus a frame counter, and onDraw reposts
 * itself every 80 ms. When not pressed, all bars sit at their flat minimum and no frame is posted.
 * drawableStateChanged invalidates the view, so a press starts the loop and a release draws the
 * resting state.
 */
package com.fm.mxemail.views.assistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The hold-to-talk bar of the voice input: a row of voice bars that move while the button is held
 * (pressed) and rest as a flat line otherwise. The screens that hold it handle the touches.
 */
public class WXVoiceButton extends View {
    private static final int BARS = 15;
    private static final long FRAME_MS = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private int frame;

    public WXVoiceButton(Context context) {
        this(context, null);
    }

    public WXVoiceButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WXVoiceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#1E6FFF"));
        // Being clickable makes the view take touches and toggle its pressed state.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is 48 dp; resolveSize keeps it unless the parent's spec is exact or
        // smaller. The width comes from the spec.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // The slot size fits 30 slots in the width and is at most a quarter of the height.
        // Example: width 600 and height 120 give min(20, 30) = 20.
        float slot = Math.min(width / (BARS * 2f), height / 4f);
        // 15 bars and 14 gaps take 29 slots, and the leftover is split on both sides. Example:
        // (600 - 580) / 2 = 10 px added to the left padding.
        float left = getPaddingLeft() + (width - slot * (BARS * 2 - 1)) / 2f;
        float middle = getPaddingTop() + height / 2f;
        for (int i = 0; i < BARS; i++) {
            // While pressed, the level lies between 0.25 and 1 of the height; at rest it is 0.1.
            float level = isPressed() ? (float) (0.25 + 0.75 * Math.abs(Math.sin((i + frame) * 0.7))) : 0.1f;
            // A bar's half-height is at least half a slot. At rest with height 120, 0.1 * 60 = 6
            // is below 10, so each bar is drawn as a 20 by 20 rounded square.
            float half = Math.max(slot / 2f, level * height / 2f);
            bar.set(left + i * slot * 2, middle - half, left + i * slot * 2 + slot, middle + half);
            canvas.drawRoundRect(bar, slot / 2f, slot / 2f, paint);
        }
        if (isPressed()) {
            frame++;
            postInvalidateDelayed(FRAME_MS);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}
