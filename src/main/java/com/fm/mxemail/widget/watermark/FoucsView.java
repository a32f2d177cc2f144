/*
 * Draws a rectangle in a translucent green 2dp stroke, inset by half the stroke so the edges are
 * not clipped. It adds four ticks reaching inward from the middle of each side. It keeps no state:
 * JCameraView places it and toggles its visibility.
 */
package com.fm.mxemail.widget.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Square frame shown where the camera focuses after a tap on the preview.
 */
public class FoucsView extends View {

    private final Paint mPaint;

    public FoucsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#EE16AE16"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mPaint.getStrokeWidth() / 2;
        float w = getWidth();
        float h = getHeight();
        canvas.drawRect(half, half, w - half, h - half, mPaint);
        // Short marks at the middle of each side.
        float mark = Math.min(w, h) / 8;
        // Each tick is an eighth of the shorter side, for example 10px on an 80px frame.
        canvas.drawLine(w / 2, half, w / 2, mark, mPaint);
        canvas.drawLine(w / 2, h - half, w / 2, h - mark, mPaint);
        canvas.drawLine(half, h / 2, mark, h / 2, mPaint);
        canvas.drawLine(w - half, h / 2, w - mark, h / 2, mPaint);
    }
}
